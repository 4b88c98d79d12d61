/*
 * Forwards the end of an animation to RefreshAnimations.RefreshAnimator.accessStartBoxAnimation
 * with the group and view it was built with; start and repeat do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the item's animation ends, hands it to the owner to be taken out of its parent.
 */
public class BubbleListener implements Animation.AnimationListener {
    public final RefreshAnimations.RefreshAnimator owner;
    public final ViewGroup group;
    public final ImageView view;

    public BubbleListener(RefreshAnimations.RefreshAnimator owner, ViewGroup group, ImageView view) {
        this.owner = owner;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called directly, not posted, so whatever accessStartBoxAnimation does runs inside this
        // end callback.
        RefreshAnimations.RefreshAnimator.accessStartBoxAnimation(owner, group, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
