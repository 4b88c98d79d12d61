/*
 * Starts the next step for whichever of three owners it was built with, passing the stored view
 * group. A result animator begins its ring loop, a comment animator starts its sequence, and a
 * constants animator gets invokeScheduleStop.
 */
package unnamed;

import android.view.ViewGroup;
import com.fentalix.vitalcapacity.ResultRocketDialog;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * Runs after the owner's start delay: begins the item phase in the root view.
 */
public class RingStartTask implements Runnable {
    /**
     * Each constructor sets one owner and nulls the other two. Run then makes one of its three
     * calls per instance, or none if a null owner was given.
     */
    public final ResultRocketDialog.ResultAnimator resultAnimator;
    public final CommentRocketDialog.RocketAnimator commentAnimator;
    public final RefreshConstants.RefreshAnimator constantsAnimator;
    public final ViewGroup group;

    public RingStartTask(ResultRocketDialog.ResultAnimator resultAnimator, ViewGroup group) {
        this.resultAnimator = resultAnimator;
        this.commentAnimator = null;
        this.constantsAnimator = null;
        this.group = group;
    }

    public RingStartTask(CommentRocketDialog.RocketAnimator commentAnimator, ViewGroup group) {
        this.resultAnimator = null;
        this.commentAnimator = commentAnimator;
        this.constantsAnimator = null;
        this.group = group;
    }

    public RingStartTask(RefreshConstants.RefreshAnimator constantsAnimator, ViewGroup group) {
        this.resultAnimator = null;
        this.commentAnimator = null;
        this.constantsAnimator = constantsAnimator;
        this.group = group;
    }

    @Override
    public void run() {
        // The three ifs are independent; with only one owner set their order does not matter.
        if (resultAnimator != null) {
            ResultRocketDialog.ResultAnimator.accessStartRingLoop(resultAnimator, group);
        }
        if (commentAnimator != null) {
            CommentRocketDialog.RocketAnimator.dispatchStartSequence(commentAnimator, group);
        }
        if (constantsAnimator != null) {
            RefreshConstants.RefreshAnimator.invokeScheduleStop(constantsAnimator, group);
        }
    }
}
