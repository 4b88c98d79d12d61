/*
 * Clears the score effects owner's active flag and logs, under tag refresh, the milliseconds since
 * startTime beside the owner's open delay.
 */
package unnamed;

import android.util.Log;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * Ends the owner's first phase and logs the time since startTime.
 */
public class RingTimeoutTask implements Runnable {
    public final ScoreRocketDialog.RocketEffects owner;
    public final long startTime;

    public RingTimeoutTask(ScoreRocketDialog.RocketEffects owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        ScoreRocketDialog.RocketEffects.setActive(owner, false);
        // t2 is elapsed time only if startTime came from currentTimeMillis; run 800 ms after it,
        // this logs t2=800.
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",openDelay=" + ScoreRocketDialog.RocketEffects.getOpenDelay(owner));
    }
}
