/*
 * Made with a start time so that, when it runs later, it can log the time passed against the
 * owner's stop delay.
 */
package unnamed;

import android.util.Log;

public class RefreshTimingTask implements Runnable {

    public final RefreshConstants.RefreshAnimator owner;

    /**
     * Must come from System.currentTimeMillis for the logged difference to hold; e.g. a start of
     * 1000 and a run at 3500 log t2=2500.
     */
    public final long startTimeMs;

    public RefreshTimingTask(RefreshConstants.RefreshAnimator owner, long startTimeMs) {
        this.owner = owner;
        this.startTimeMs = startTimeMs;
    }

    /**
     * Clears the owner's started flag, then logs how long has passed since startTimeMs.
     */
    public void run() {
        RefreshConstants.RefreshAnimator.setStarted(this.owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - this.startTimeMs) + ",flowHeartDuration="
                + RefreshConstants.RefreshAnimator.getStopDelay(this.owner));
    }
}
