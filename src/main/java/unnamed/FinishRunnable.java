/*
 * Clears the owner's running flag through MyApp.RefreshAnimator.setRunning and logs timing at the
 * moment the task actually runs.
 */
package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.base.MyApp;

/**
 * Ends the spawn loop by clearing the running flag, then logs the time since startTime beside the
 * delay it was posted with.
 */
public class FinishRunnable implements Runnable {
    public final MyApp.RefreshAnimator owner;
    public final long startTime;

    public FinishRunnable(MyApp.RefreshAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        MyApp.RefreshAnimator.setRunning(owner, false);
        // Elapsed time is measured when run executes; if startTime is the posting time, t2 minus
        // the logged delay shows how late the task ran.
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",flowHeartDuration="
                + MyApp.RefreshAnimator.getRainDelay(owner));
    }
}
