/*
 * Works as a one-shot task that holds only its owner and a start timestamp, and it reaches
 * Welcome.RefreshAnimator only through that class's static accessors.
 */
package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.Welcome;

/**
 * Ends the spawn loop by clearing the running flag, then logs the time since startTime beside the
 * delay it was posted with.
 */
public class BounceTimerTask implements Runnable {
    public final Welcome.RefreshAnimator owner;
    public final long startTime;

    public BounceTimerTask(Welcome.RefreshAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // The flag is cleared before logging, so it already reads false when the line is written;
        // views already on screen are not touched here.
        Welcome.RefreshAnimator.setRunning(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",flowHeartDuration="
                + Welcome.RefreshAnimator.getBounceDelay(owner));
    }
}
