/*
 * Clears the result animator's started flag and logs, under tag refresh, the milliseconds since
 * startTime beside the animator's ring duration.
 */
package unnamed;

import android.util.Log;
import com.fentalix.vitalcapacity.ResultRocketDialog;

/**
 * Ends the owner's first phase and logs the time since startTime.
 */
public class RingLoopTask implements Runnable {
    public final ResultRocketDialog.ResultAnimator owner;
    public final long startTime;

    public RingLoopTask(ResultRocketDialog.ResultAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        ResultRocketDialog.ResultAnimator.setStarted(owner, false);
        // t2 is elapsed time only if startTime is a currentTimeMillis reading; run 1000 ms after
        // it, this logs t2=1000.
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",ringDuration=" + ResultRocketDialog.ResultAnimator.getRingDuration(owner));
    }
}
