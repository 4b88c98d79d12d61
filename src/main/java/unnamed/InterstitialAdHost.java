/*
 * Holds an interstitial's name and the listener to notify, with static accessors for callers that
 * hold only the host.
 */
package unnamed;

import android.util.Log;

/**
 * Hosts an interstitial: its name and the listener it reports to.
 */
public class InterstitialAdHost {
    public interface AdListener {
        void onAdOpened();
    }

    public final String name;
    public final AdListener adListener;

    public InterstitialAdHost(String name, AdListener adListener) {
        this.name = name;
        this.adListener = adListener;
    }

    public static AdListener getAdListener(InterstitialAdHost host) {
        return host.adListener;
    }

    /**
     * Logs under a fixed tag with the name first; for example, name main and callback opened give
     * "main: opened".
     */
    public static void logCallback(InterstitialAdHost host, String callback) {
        Log.d("InterstitialAdHost", host.name + ": " + callback);
    }
}
