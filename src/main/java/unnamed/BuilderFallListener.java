/*
 * A particle's removal is not done inside this callback; a BuilderHideTask is queued on the
 * owner's Handler and runs after the callback returns.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * When a particle has faded out at the end of its curve, has the owner's handler take it out.
 */
public class BuilderFallListener implements Animation.AnimationListener {
    public final CapacityRocketActivity.EffectBuilder owner;
    public final ViewGroup fallLayout;
    public final ImageView view;

    public BuilderFallListener(CapacityRocketActivity.EffectBuilder owner, ViewGroup fallLayout, ImageView view) {
        this.owner = owner;
        this.fallLayout = fallLayout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each ended animation queues a new BuilderHideTask, which removes the view from whatever
        // parent the view has when the task runs.
        CapacityRocketActivity.EffectBuilder.getHandler(owner).post(new BuilderHideTask(owner, view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
