/*
 * Runs as a delayed one-shot and holds only the owner and a start timestamp; it reaches
 * MainActivity.RefreshController through that class's static accessors.
 */
package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.MainActivity;

/**
 * Ends the spawn loop by clearing the running flag, then logs the time since startTime beside the
 * delay it was posted with.
 */
public class BubbleRunnable implements Runnable {
    public final MainActivity.RefreshController owner;
    public final long startTime;

    public BubbleRunnable(MainActivity.RefreshController owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Cleared before logging, so the flag already reads false when the line is written; views
        // already spawned are not touched here.
        MainActivity.RefreshController.setRunning(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",flowHeartDuration="
                + MainActivity.RefreshController.getBubbleDelay(owner));
    }
}
