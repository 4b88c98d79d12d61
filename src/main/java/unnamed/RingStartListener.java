/*
 * Reacts only to the start of the animation, posting a new AnimationStartTask built from this
 * listener to the refresher's handler. End and repeat do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Hands off to a task on the animator's main-thread handler when the animation starts.
 */
public class RingStartListener implements Animation.AnimationListener {
    public final AbstractChainedSubscriber.RefreshAnimator refresher;
    public final ViewGroup group;
    public final ImageView view;

    public RingStartListener(AbstractChainedSubscriber.RefreshAnimator refresher, final ViewGroup group, final ImageView view) {
        this.refresher = refresher;
        this.group = group;
        this.view = view;
    }

    /**
     * A fresh task is created on every start, so an animation started again posts one more task
     * each time.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Posted rather than run directly, so the task runs after the animation-start callback has
        // returned.
        AbstractChainedSubscriber.RefreshAnimator.getHandler(refresher).post(new AnimationStartTask(this));
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
