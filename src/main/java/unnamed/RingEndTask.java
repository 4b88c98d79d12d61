/*
 * Ends a ring phase for whichever of two owners it was built with, a BackDialog animator or a
 * ScoreRocketDialog effects object. It clears that owner's running flag and fades both views to
 * transparent over a duration read from the same owner.
 */
package unnamed;

import android.widget.ImageView;
import com.fentalix.vitalcapacity.base.BackDialog;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * Runs shortly before the ring phase ends: stops the owner and fades both ring views out.
 */
public class RingEndTask implements Runnable {
    /**
     * Each constructor sets one owner and leaves the other null. Since run tests both, exactly one
     * branch acts per instance, and none if a null owner was passed.
     */
    public final BackDialog.RefreshAnimator backAnimator;
    public final ScoreRocketDialog.RocketEffects scoreEffects;
    public final ImageView firstView;
    public final ImageView secondView;

    public RingEndTask(BackDialog.RefreshAnimator backAnimator, ImageView firstView, ImageView secondView) {
        this.backAnimator = backAnimator;
        this.scoreEffects = null;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public RingEndTask(ScoreRocketDialog.RocketEffects scoreEffects, ImageView firstView, ImageView secondView) {
        this.backAnimator = null;
        this.scoreEffects = scoreEffects;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        if (backAnimator != null) {
            BackDialog.RefreshAnimator.setRunning(backAnimator, false);
            // The BackDialog owner times the fade by its ring lead time; the score owner below
            // uses its ring spacing.
            firstView.animate().alpha(0f).setDuration(BackDialog.RefreshAnimator.getRingLeadTime(backAnimator));
            secondView.animate().alpha(0f).setDuration(BackDialog.RefreshAnimator.getRingLeadTime(backAnimator));
        }
        if (scoreEffects != null) {
            ScoreRocketDialog.RocketEffects.setRunning(scoreEffects, false);
            firstView.animate().alpha(0f).setDuration(ScoreRocketDialog.RocketEffects.getRingSpacing(scoreEffects));
            secondView.animate().alpha(0f).setDuration(ScoreRocketDialog.RocketEffects.getRingSpacing(scoreEffects));
        }
    }
}
