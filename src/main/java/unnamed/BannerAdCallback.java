/*
 * Connects an ad SDK's callbacks to one container and an optional listener. onAdLoaded swaps the
 * ad view in. onAdFailed reports the error and then a finished call with true. onAdClosed empties
 * the container and reports closed, then finished with false. onAdShown does nothing, and every
 * listener call is skipped when the listener is null.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the ad the SDK answers with (a banner; a native ad through SplashAdCallback) into its
 * container, in place of any earlier one, and tells the caller's listener, if any, as
 * AdManager.showInterstitial does.
 */
public class BannerAdCallback implements AdEventListener {
    public final AdManager manager;
    public final ViewGroup container;
    public final String adId;
    public final AdManager.AdListener<Object> listener;

    public BannerAdCallback(AdManager manager, ViewGroup container, String adId, AdManager.AdListener<Object> listener) {
        this.manager = manager;
        this.container = container;
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Emptying the container first means a second load replaces the earlier ad instead of
        // stacking a second view beside it.
        container.removeAllViews();
        // The ad object is cast to View, so it must be a View here; anything else throws
        // ClassCastException before the listener is told.
        container.addView((View) ad);
        Log.i(AdManager.getTag(manager), "ad loaded");
        if (listener != null) {
            listener.onAdLoaded(adId, ad);
        }
    }

    @Override
    public void onAdFailed(String error) {
        Log.w(AdManager.getTag(manager), "ad failed: " + error);
        if (listener != null) {
            listener.onAdError(adId, error);
            // Reported after onAdError, so the listener sees the error before the end; true marks
            // the failed end and onAdClosed passes false.
            listener.onAdFinished(adId, true);
        }
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
        container.removeAllViews();
        if (listener != null) {
            listener.onAdClosed(adId);
            listener.onAdFinished(adId, false);
        }
    }
}
