/*
 * Clears the animator's started flag and logs the time since startTime beside the animator's
 * refresh delay. For example, a startTime of 500 and a run at 2500 ms give t2=2000.
 */
package unnamed;

import android.util.Log;

/**
 * Ends the started phase, so later batches are flying objects, and logs the time it took.
 */
public class RefreshTimerRunnable implements Runnable {
    public final AbstractChainedSubscriber.RefreshAnimator animator;
    public final long startTime;

    public RefreshTimerRunnable(AbstractChainedSubscriber.RefreshAnimator animator, long startTime) {
        this.animator = animator;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Cleared before logging, so the flag changes even if the log step throws.
        AbstractChainedSubscriber.RefreshAnimator.setStarted(animator, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",refreshDelay="
                + AbstractChainedSubscriber.RefreshAnimator.getRefreshDelay(animator));
    }
}
