package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the splash ad the SDK answers with into its container, in place of any earlier one.
 */
public class SplashAdCallback implements AdEventListener {
    public final AdManager manager;
    public final ViewGroup container;

    public SplashAdCallback(AdManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Object ad) {
        container.removeAllViews();
        container.addView((View) ad);
        Log.i(AdManager.getTag(manager), "splash loaded");
    }

    @Override
    public void onAdFailed(String error) {
        Log.w(AdManager.getTag(manager), "splash failed: " + error);
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
        container.removeAllViews();
    }
}
