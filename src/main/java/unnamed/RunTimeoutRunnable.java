/*
 * Turns off a BackgroundRenderer.RefreshAnimator's active flag, then logs the elapsed wall-clock
 * milliseconds and the animator's start delay under the tag refresh.
 */
package unnamed;

import android.util.Log;

/**
 * Ends the burst phase: clears the owner's flag, then logs the milliseconds since startTime.
 */
public class RunTimeoutRunnable implements Runnable {
    public final BackgroundRenderer.RefreshAnimator owner;
    public final long startTime;

    public RunTimeoutRunnable(BackgroundRenderer.RefreshAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Once this flag is clear, SparkleEndListener stops replacing sparkles that end, so the
        // effect winds down.
        BackgroundRenderer.RefreshAnimator.setActive(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",delay=" + BackgroundRenderer.RefreshAnimator.getStartDelay(owner));
    }
}
