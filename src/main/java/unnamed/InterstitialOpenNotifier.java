/*
 * Runnable that tells the host's ad listener the interstitial opened, then logs the callback name.
 */
package unnamed;

public class InterstitialOpenNotifier implements Runnable {

    public final InterstitialAdHost interstitialAdHost;

    public InterstitialOpenNotifier(InterstitialAdHost interstitialAdHost) {
        this.interstitialAdHost = interstitialAdHost;
    }

    @Override
    public void run() {
        // Locks on this runnable object, not on the host.
        synchronized (this) {
            InterstitialAdHost.getAdListener(interstitialAdHost).onAdOpened();
            InterstitialAdHost.logCallback(interstitialAdHost, "onInterstitialAdOpened()");
        }
    }
}
