/*
 * Only forwards its four constructor arguments to BannerAdCallback and overrides nothing, so it
 * behaves identically.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Puts the splash (native) ad into its container as BannerAdCallback does.
 */
public class SplashAdCallback extends BannerAdCallback {
    public SplashAdCallback(AdManager manager, ViewGroup container, String adId, AdManager.AdListener<Object> listener) {
        super(manager, container, adId, listener);
    }
}
