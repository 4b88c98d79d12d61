/*
 * Reacts to an animation's start by posting an AnimationStartTask, built from this listener, to
 * the handler taken from the owning RefreshAnimator. End and repeat events are ignored.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Animation listener that posts a task when the animation starts.
 */
public class AnimationStartHandler implements Animation.AnimationListener {

    public final ToastUtil.RefreshAnimator owner;
    public final ViewGroup container;
    public final ImageView image;

    public AnimationStartHandler(ToastUtil.RefreshAnimator owner,
                          ViewGroup container,
                          ImageView image) {
        this.owner = owner;
        this.container = container;
        this.image = image;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Queues the task on that handler's looper instead of running it inside the animation
        // callback.
        ToastUtil.RefreshAnimator.getHandler(owner).post(new AnimationStartTask(this));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
