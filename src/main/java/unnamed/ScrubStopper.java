/*
 * Runnable that ends scrubbing on the stored DefaultTimeBar by calling stopScrubbing with false,
 * so that call can be posted to run later.
 */
package unnamed;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public class ScrubStopper implements Runnable {

    public final DefaultTimeBar timeBar;

    public ScrubStopper(DefaultTimeBar bar) {
        this.timeBar = bar;
    }

    @Override
    public void run() {
        DefaultTimeBar.stopScrubbing(timeBar, false);
    }
}
