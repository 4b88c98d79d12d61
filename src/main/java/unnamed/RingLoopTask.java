package unnamed;

import android.util.Log;
import com.fentalix.vitalcapacity.ResulRockettDialog;

/**
 * Ends the owner's first phase and logs the time since startTime.
 */
public class RingLoopTask implements Runnable {
    public final ResulRockettDialog.ResultAnimator owner;
    public final long startTime;

    public RingLoopTask(ResulRockettDialog.ResultAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        ResulRockettDialog.ResultAnimator.setStarted(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",ringDuration=" + ResulRockettDialog.ResultAnimator.getRingDuration(owner));
    }
}
