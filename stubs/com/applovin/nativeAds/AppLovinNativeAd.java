// Stand-in for com.applovin.nativeAds.AppLovinNativeAd (AppLovin ad SDK, not served here): the type of a native ad only.
package com.applovin.nativeAds;

public interface AppLovinNativeAd {
}
