// Stand-in for com.applovin.nativeAds.AppLovinNativeAdLoadListener (AppLovin ad SDK, not served here): its two callbacks.
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List<AppLovinNativeAd> nativeAds);

    void onNativeAdsFailedToLoad(int errorCode);
}
