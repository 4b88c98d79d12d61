/*
 * Animation listener that acts only when an animation starts, posting a runnable built from itself
 * to the refresh animator's handler; the repeat and end callbacks do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

public class AnimationStartListener3 implements Animation.AnimationListener {

    /**
     * The view group and image view are stored but never read here; they stay public so the posted
     * runnable, which receives this listener, can reach them.
     */
    public final RefreshAnimations.RefreshAnimator holder;

    public final ViewGroup viewGroup;

    public final ImageView imageView;

    public AnimationStartListener3(RefreshAnimations.RefreshAnimator animatedViewHolder, ViewGroup viewGroup, ImageView imageView) {
        holder = animatedViewHolder;
        this.viewGroup = viewGroup;
        this.imageView = imageView;
    }

    public void onAnimationStart(Animation animation) {
        // Work is posted to the owner's handler, so it runs later rather than inside this
        // callback.
        RefreshAnimations.RefreshAnimator.getHandler(holder).post(new AnimationStartRunnable(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
