/*
 * Connects a flying object's animation to its removal: when the animation ends, the animator, root
 * view and image held here are passed to the animator's removal step.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When a flying object has landed, hands it to the animator to be taken out.
 */
public class FlyingObjectListener implements Animation.AnimationListener {
    public final AbstractChainedSubscriber.RefreshAnimator animator;
    public final RelativeLayout rootView;
    public final ImageView image;

    public FlyingObjectListener(AbstractChainedSubscriber.RefreshAnimator animator, RelativeLayout rootView, ImageView image) {
        this.animator = animator;
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation framework calls this on the UI thread, so the animator's removal step
        // starts there too.
        AbstractChainedSubscriber.RefreshAnimator.runRemoveFlyingObject(animator, rootView, image);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
