/*
 * Passes interstitial SDK callbacks into AdManager state through its static accessors. A load
 * stores the ad, a failure or a show only logs, and a close reports to the pending listener once.
 */
package unnamed;

import android.util.Log;

/**
 * The interstitial events of AdManager: a loaded ad is kept for isReady and showInterstitial; when
 * a shown ad closes, the listener that showInterstitial kept is told and cleared.
 */
public class AdEventHandler implements AdEventListener {
    public final AdManager manager;

    public AdEventHandler(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Each successful load replaces the ad stored before it.
        AdManager.setAd(manager, ad);
        Log.i(AdManager.getTag(manager), "interstitial loaded");
    }

    @Override
    public void onAdFailed(String error) {
        Log.w(AdManager.getTag(manager), "interstitial failed: " + error);
    }

    @Override
    public void onAdShown() {
        Log.i(AdManager.getTag(manager), "interstitial shown");
    }

    @Override
    public void onAdClosed() {
        AdManager.AdListener listener = AdManager.getListener(manager);
        if (listener != null) {
            listener.onAdClosed(manager.interstitialAdId);
            // false: unlike the paths in showInterstitial, an ad was shown before it finished.
            listener.onAdFinished(manager.interstitialAdId, false);
            // With the listener cleared, a second close callback reaches no one until
            // showInterstitial stores a new listener.
            AdManager.setListener(manager, null);
        }
    }
}
