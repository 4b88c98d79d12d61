/*
 * Deferred frame playback for two owner types. Each constructor stores one owner and nulls the
 * other, and run calls that owner's static play method with the view plus frames and a duration
 * read from the owner when run executes.
 */
package unnamed;

import android.view.View;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class OpenBoxTask implements Runnable {
    /**
     * At most one of the two owners is non-null; which one depends on the constructor used.
     */
    public final CommentRocketDialog.RocketAnimator commentAnimator;
    public final RefreshConstants.RefreshAnimator constantsAnimator;
    public final View view;

    public OpenBoxTask(CommentRocketDialog.RocketAnimator commentAnimator, View view) {
        this.commentAnimator = commentAnimator;
        this.constantsAnimator = null;
        this.view = view;
    }

    public OpenBoxTask(RefreshConstants.RefreshAnimator constantsAnimator, View view) {
        this.commentAnimator = null;
        this.constantsAnimator = constantsAnimator;
        this.view = view;
    }

    @Override
    public void run() {
        if (commentAnimator != null) {
            // Ring frames and fade duration are read from the comment animator at run time.
            CommentRocketDialog.RocketAnimator.dispatchPlayFrames(commentAnimator, view, CommentRocketDialog.RocketAnimator.getRingFrames(commentAnimator), CommentRocketDialog.RocketAnimator.getFadeDuration(commentAnimator));
        }
        // A separate if rather than an else-if; the branches are exclusive only because of the
        // constructors.
        if (constantsAnimator != null) {
            RefreshConstants.RefreshAnimator.invokePlayFrames(constantsAnimator, view, RefreshConstants.RefreshAnimator.getBgIds(constantsAnimator), RefreshConstants.RefreshAnimator.getOpenDelay(constantsAnimator));
        }
    }
}
