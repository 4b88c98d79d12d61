/*
 * Stops the owner's spawn loop and logs the timing. For example, a startTime of 1000 and a run at
 * 4000 ms by currentTimeMillis log t2=3000, followed by the owner's box delay.
 */
package unnamed;

import android.util.Log;

/**
 * Ends the spawn loop by clearing the running flag, then logs the time since startTime beside the
 * delay it was posted with.
 */
public class RefreshTimeoutRunnable implements Runnable {
    public final AdManager.RefreshBoxAnimator owner;
    public final long startTime;

    public RefreshTimeoutRunnable(AdManager.RefreshBoxAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // The flag is cleared before the log line is built, so the loop stops even if logging
        // fails.
        AdManager.RefreshBoxAnimator.setRunning(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",flowHeartDuration="
                + AdManager.RefreshBoxAnimator.getBoxDelay(owner));
    }
}
