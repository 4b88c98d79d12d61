/*
 * Clears a flag on whichever animator it was built with: BackDialog.RefreshAnimator through
 * setReady, or RocketView.IconRewardAnimator through setActive. It then logs the elapsed
 * milliseconds together with that animator's configured duration or delay.
 */
package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.view.RocketView;
import com.fentalix.vitalcapacity.base.BackDialog;

/**
 * Ends the burst phase: clears the animator's flag, then logs the milliseconds since startTime.
 */
public class FinishTask implements Runnable {
    public final RocketView.IconRewardAnimator iconAnimator;
    public final BackDialog.RefreshAnimator backAnimator;
    public final long startTime;

    /**
     * Each constructor leaves the other animator null, so run acts on exactly one of them when the
     * argument is non-null.
     */
    public FinishTask(RocketView.IconRewardAnimator iconAnimator, long startTime) {
        this.backAnimator = null;
        this.iconAnimator = iconAnimator;
        this.startTime = startTime;
    }

    public FinishTask(BackDialog.RefreshAnimator backAnimator, long startTime) {
        this.iconAnimator = null;
        this.backAnimator = backAnimator;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Null checks pick the branch; with a null constructor argument neither branch runs and
        // nothing is logged.
        if (backAnimator != null) {
            BackDialog.RefreshAnimator.setReady(backAnimator, false);
            Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",confettiDuration=" + BackDialog.RefreshAnimator.getConfettiDuration(backAnimator));
        }
        if (iconAnimator != null) {
            RocketView.IconRewardAnimator.setActive(iconAnimator, false);
            Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",delay=" + RocketView.IconRewardAnimator.getOpenDelay(iconAnimator));
        }
    }
}
