/*
 * Four callbacks report one ad request: first the outcome, then its display. The loaded ad arrives
 * untyped, as Object.
 */
package unnamed;

/**
 * What the ad SDK reports for one request: the loaded ad (a View for banners and native ads, an
 * InterstitialAd for interstitials) or the failure, then shown and closed.
 */
public interface AdEventListener {
    void onAdLoaded(Object ad);

    void onAdFailed(String error);

    void onAdShown();

    void onAdClosed();
}
