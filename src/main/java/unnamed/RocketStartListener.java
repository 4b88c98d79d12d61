/*
 * Animation listener that acts only when an animation starts. It then queues a RocketStartAction
 * on the handler of the animator it was built with; the action is given this listener.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

public class RocketStartListener implements Animation.AnimationListener {

    public final BackgroundRenderer.RefreshAnimatorAlt animator;
    public final ViewGroup group;
    public final ImageView view;

    public RocketStartListener(BackgroundRenderer.RefreshAnimatorAlt animator, ViewGroup group, ImageView view) {
        this.animator = animator;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Posting means the work runs later from the handler's message queue, not inside this
        // start callback; the action gets this listener so it can read the animator, group and
        // view.
        BackgroundRenderer.RefreshAnimatorAlt.getHandler(this.animator).post(new RocketStartAction(this));
    }
}
