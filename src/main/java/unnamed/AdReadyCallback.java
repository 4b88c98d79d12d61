/*
 * When run, it passes the ad held in the given AdState to the fullscreen ad's listener wrapper; it
 * does not check whether that ad has expired.
 */
package unnamed;

/**
 * Runs once the ad is READY again: tells the ad's listener that the kept ad is loaded.
 */
public class AdReadyCallback implements Runnable {
    public final FullscreenAdLoader loader;
    public final AdState state;

    public AdReadyCallback(FullscreenAdLoader loader, AdState state) {
        this.loader = loader;
        this.state = state;
    }

    @Override
    public void run() {
        loader.fullscreenAd.listenerWrapper.onAdLoaded(state.getAd());
    }
}
