/*
 * Drives the home screen countdown from a stream of ticks. The full count is shown when the
 * subscription arrives, each tick lowers it, and the screen is reset when nothing is left.
 */
package unnamed;

import com.fentalix.vitalcapacity.MainActivity;

/**
 * Shows the seconds left in the home screen's countdown text, one tick a second, and resets the
 * screen on the last tick.
 */
public class CountdownConsumer extends AbstractChainedSubscriber<Long> {
    public final MainActivity activity;
    public final int seconds;

    public CountdownConsumer(MainActivity activity, int seconds) {
        this.activity = activity;
        this.seconds = seconds;
    }

    @Override
    public void onSubscribe(Cancellable cancellable) {
        super.onSubscribe(cancellable);
        MainActivity.getTimeCountText(activity).setText(String.valueOf(seconds));
    }

    @Override
    public void onNext(Long tick) {
        // Ticks count from 0, so tick n leaves seconds - n - 1 seconds.
        long left = seconds - tick - 1;
        // Example with seconds = 3: tick 0 shows 2, tick 1 shows 1, and tick 2 gives 0 and resets
        // the screen. Any later tick resets it again.
        if (left > 0) {
            MainActivity.getTimeCountText(activity).setText(String.valueOf(left));
        } else {
            MainActivity.callResetView(activity);
        }
    }
}
