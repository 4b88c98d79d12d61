/*
 * Stops the Alt owner's spawn loop and logs the timing. For example, a startTime of 2000 and a run
 * at 5500 ms by currentTimeMillis log t2=3500, then the owner's box delay for comparison.
 */
package unnamed;

import android.util.Log;

/**
 * Ends the spawn loop by clearing the running flag, then logs the time since startTime beside the
 * delay it was posted with.
 */
public class RefreshTimeoutRunnableAlt implements Runnable {
    public final AdManager.RefreshBoxAnimatorAlt owner;
    public final long startTime;

    public RefreshTimeoutRunnableAlt(AdManager.RefreshBoxAnimatorAlt owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Cleared first, so the loop ends even if building the log line throws.
        AdManager.RefreshBoxAnimatorAlt.setRunning(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",flowHeartDuration="
                + AdManager.RefreshBoxAnimatorAlt.getBoxDelay(owner));
    }
}
