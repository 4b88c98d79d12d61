/*
 * Animation listener that, when an animation ends, passes its stored layout and image to
 * RefreshBitmapHelper.RefreshAnimator.runPostBubble for the animator it was built with. Start and
 * repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimationEndHandler implements Animation.AnimationListener {

    public final RefreshBitmapHelper.RefreshAnimator owner;
    public final RelativeLayout layout;
    public final ImageView image;

    public AnimationEndHandler(
        RefreshBitmapHelper.RefreshAnimator aniHelper, RelativeLayout layout, ImageView image
    ) {
        this.owner = aniHelper;
        this.layout = layout;
        this.image = image;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // For a repeating animation this runs only after the last repeat, since each repeat goes
        // to onAnimationRepeat.
        RefreshBitmapHelper.RefreshAnimator.runPostBubble(owner, layout, image);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
