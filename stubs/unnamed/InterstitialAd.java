// Stand-in for the ad SDK's interstitial ad (InterstitialAd): a blank ad that, once shown, reports
// shown and closed on the main looper.
package unnamed;

import android.os.Handler;

public class InterstitialAd {
    public final String adId;
    public final AdEventListener listener;
    public final Handler handler;

    public InterstitialAd(String adId, AdEventListener listener, Handler handler) {
        this.adId = adId;
        this.listener = listener;
        this.handler = handler;
    }

    public void showAdvertise() {
        handler.post(() -> {
            listener.onAdShown();
            listener.onAdClosed();
        });
    }
}
