package unnamed;

import android.util.Log;

/**
 * Ends the owner's first phase and logs the time since startTime.
 */
public class StoneTimer implements Runnable {
    public final RefreshAnimations.RefreshAnimator owner;
    public final long startTime;

    public StoneTimer(RefreshAnimations.RefreshAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        RefreshAnimations.RefreshAnimator.setActive(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",cycleDuration=" + RefreshAnimations.RefreshAnimator.getCycleDuration(owner));
    }
}
