package unnamed;

import android.util.Log;

/**
 * Ends the burst phase: clears the owner's flag, then logs the milliseconds since startTime.
 */
public class TimedRunnable implements Runnable {
    public final RefreshBitmapHelper.RefreshAnimator owner;
    public final long startTime;

    public TimedRunnable(RefreshBitmapHelper.RefreshAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        RefreshBitmapHelper.RefreshAnimator.setRefreshing(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",delay=" + RefreshBitmapHelper.RefreshAnimator.getRingDelay(owner));
    }
}
