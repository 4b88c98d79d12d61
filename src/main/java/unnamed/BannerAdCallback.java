package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the ad the SDK answers with (a banner; a native ad through SplashAdCallback) into its
 * container, in place of any earlier one.
 */
public class BannerAdCallback implements AdEventListener {
    public final AdManager manager;
    public final ViewGroup container;

    public BannerAdCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Object ad) {
        container.removeAllViews();
        container.addView((View) ad);
        Log.i(AdManager.getTag(manager), "ad loaded");
    }

    @Override
    public void onAdFailed(String error) {
        Log.w(AdManager.getTag(manager), "ad failed: " + error);
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
        container.removeAllViews();
    }
}
