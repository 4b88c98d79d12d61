/*
 * Counterpart of RunTimeoutRunnable for BackgroundRenderer.RefreshAnimatorAlt: it turns that
 * animator's active flag off and logs the timing.
 */
package unnamed;

import android.util.Log;

/**
 * Ends the burst phase: clears the owner's flag, then logs the milliseconds since startTime.
 */
public class RunTimeoutRunnableAlt implements Runnable {
    public final BackgroundRenderer.RefreshAnimatorAlt owner;
    public final long startTime;

    public RunTimeoutRunnableAlt(BackgroundRenderer.RefreshAnimatorAlt owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // The flag goes off before the log line. The logged value is wall-clock time, e.g. 1500
        // when startTime was taken one and a half seconds before the run.
        BackgroundRenderer.RefreshAnimatorAlt.setActive(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",delay=" + BackgroundRenderer.RefreshAnimatorAlt.getStartDelay(owner));
    }
}
