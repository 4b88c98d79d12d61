/*
 * Acts only at the end of the animation, passing the group and image view to the owner's
 * runPostToView step. Start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the item's animation ends, hands it to the owner to be taken out of its parent.
 */
public class RingImageListener implements Animation.AnimationListener {
    public final ToastUtil.RefreshAnimator owner;
    public final ViewGroup group;
    public final ImageView view;

    public RingImageListener(ToastUtil.RefreshAnimator owner, ViewGroup group, ImageView view) {
        this.owner = owner;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // For a repeating animation this fires once, after the last repeat, not on each cycle.
        ToastUtil.RefreshAnimator.runPostToView(owner, group, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
