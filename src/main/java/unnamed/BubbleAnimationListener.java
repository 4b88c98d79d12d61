/*
 * Handles the end of one piece's animation for any of three owners. Each constructor sets exactly
 * one owner field. The result and comment owners do the follow-up themselves through their access
 * methods. The bitmap owner's piece is removed right here, and a replacement is added while that
 * owner is refreshing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import com.fentalix.vitalcapacity.ResultRocketDialog;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * When a piece has finished its flight it is removed, and while the animator's flag is set one new
 * piece replaces it.
 */
public class BubbleAnimationListener implements Animation.AnimationListener {
    /**
     * At most one of these three fields is non-null; onAnimationEnd checks each, so only the
     * branch for the set owner runs.
     */
    public final RefreshBitmapHelper.RefreshAnimator bitmapAnimator;
    public final ResultRocketDialog.ResultAnimator resultAnimator;
    public final CommentRocketDialog.RocketAnimator commentAnimator;
    public final ViewGroup container;
    public final ImageView view;

    public BubbleAnimationListener(RefreshBitmapHelper.RefreshAnimator bitmapAnimator, ViewGroup container, ImageView view) {
        this.resultAnimator = null;
        this.commentAnimator = null;
        this.bitmapAnimator = bitmapAnimator;
        this.container = container;
        this.view = view;
    }

    public BubbleAnimationListener(ResultRocketDialog.ResultAnimator resultAnimator, ViewGroup container, ImageView view) {
        this.bitmapAnimator = null;
        this.resultAnimator = resultAnimator;
        this.commentAnimator = null;
        this.container = container;
        this.view = view;
    }

    public BubbleAnimationListener(CommentRocketDialog.RocketAnimator commentAnimator, ViewGroup container, ImageView view) {
        this.bitmapAnimator = null;
        this.resultAnimator = null;
        this.commentAnimator = commentAnimator;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (resultAnimator != null) {
            // Result path: the owner detaches the view itself through accessDetachView.
            ResultRocketDialog.ResultAnimator.accessDetachView(resultAnimator, container, view);
        }
        if (commentAnimator != null) {
            // Comment path: the container and view go to dispatchPostViewAnimation, and any
            // removal happens there.
            CommentRocketDialog.RocketAnimator.dispatchPostViewAnimation(commentAnimator, container, view);
        }
        if (bitmapAnimator != null) {
            // The finished animation is cleared so it no longer applies to the view before the
            // view leaves the container.
            view.clearAnimation();
            container.removeView(view);
            // Checked after the removal, so the number of pieces stays level while refreshing: one
            // out, one in. Once the flag is off, each finished piece lowers the count by one.
            if (RefreshBitmapHelper.RefreshAnimator.isRefreshing(bitmapAnimator)) {
                RefreshBitmapHelper.RefreshAnimator.runAddFloatingBubble(bitmapAnimator, container);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
