package unnamed;

public class InterstitialOpenNotifier implements Runnable {

    public final InterstitialAdHost interstitialAdHost;

    public InterstitialOpenNotifier(InterstitialAdHost interstitialAdHost1) {
        interstitialAdHost = interstitialAdHost1;
    }

    @Override
    public void run() {
        // The listener is notified before the callback is logged, both under this object's lock.
        synchronized (this) {
            InterstitialAdHost.getAdListener(interstitialAdHost).onAdOpened();
            InterstitialAdHost.logCallback(interstitialAdHost, "onInterstitialAdOpened()");
        }
    }
}
