package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Ends the burst phase: clears the owner's flag, then logs the milliseconds since startTime.
 */
public class TimeoutTask implements Runnable {
    public final RocketView.BoxRewardAnimator owner;
    public final long startTime;

    public TimeoutTask(RocketView.BoxRewardAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        RocketView.BoxRewardAnimator.setActive(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",delay=" + RocketView.BoxRewardAnimator.getOpenDelay(owner));
    }
}
