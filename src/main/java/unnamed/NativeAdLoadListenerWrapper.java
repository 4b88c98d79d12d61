/*
 * Wraps an AppLovinNativeAdLoadListener and passes it the failure code or the loaded ad list
 * unchanged. nativeAdService is kept alongside the listener.
 */
package unnamed;

import com.applovin.impl.sdk.NativeAdServiceImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

/**
 * A listener that wraps another {@link com.applovin.nativeAds.AppLovinNativeAdLoadListener} and forwards callbacks to it.
 */
public class NativeAdLoadListenerWrapper implements com.applovin.nativeAds.AppLovinNativeAdLoadListener {

    public final NativeAdServiceImpl nativeAdService;
    public final AppLovinNativeAdLoadListener listener;

    public NativeAdLoadListenerWrapper(NativeAdServiceImpl nativeAdService, AppLovinNativeAdLoadListener listener) {
        this.nativeAdService = nativeAdService;
        this.listener = listener;
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        // The null check lets the wrapper be built without a listener; in that case both callbacks
        // do nothing.
        if (listener != null) {
            listener.onNativeAdsFailedToLoad(errorCode);
        }
    }

    @Override
    public void onNativeAdsLoaded(List<AppLovinNativeAd> nativeAds) {
        if (listener != null) {
            listener.onNativeAdsLoaded(nativeAds);
        }
    }
}
