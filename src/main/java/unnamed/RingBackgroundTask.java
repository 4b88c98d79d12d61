/*
 * Clears the comment animator's running flag, then fades both views to fully transparent over the
 * animator's ring offset.
 */
package unnamed;

import android.widget.ImageView;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * Runs shortly before the ring phase ends: stops the owner and fades both ring views out.
 */
public class RingBackgroundTask implements Runnable {
    public final CommentRocketDialog.RocketAnimator owner;
    public final ImageView firstView;
    public final ImageView secondView;

    public RingBackgroundTask(CommentRocketDialog.RocketAnimator owner, ImageView firstView, ImageView secondView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        CommentRocketDialog.RocketAnimator.setRunning(owner, false);
        // Both fades start together and share one duration, so the views reach transparency at
        // once; they are only made transparent, not removed.
        firstView.animate().alpha(0f).setDuration(CommentRocketDialog.RocketAnimator.getRingOffset(owner));
        secondView.animate().alpha(0f).setDuration(CommentRocketDialog.RocketAnimator.getRingOffset(owner));
    }
}
