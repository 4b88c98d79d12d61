/*
 * Animation listener that ignores start and repeat events; when an animation ends, it hands the
 * rocket animator, layout and image view it was built with to CommentRocketDialog.RocketAnimator's
 * static dispatch method.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.score.CommentRocketDialog;

public class CommentRocketEndListener implements Animation.AnimationListener {
    public final CommentRocketDialog.RocketAnimator owner;
    public final RelativeLayout layout;
    public final ImageView view;

    public CommentRocketEndListener(CommentRocketDialog.RocketAnimator owner, RelativeLayout layout, ImageView view) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once per ended animation and forwards the constructor's three values unchanged;
        // nothing is cached or cleared here.
        CommentRocketDialog.RocketAnimator.dispatchPostViewAnimation(this.owner, this.layout, this.view);
    }
}
