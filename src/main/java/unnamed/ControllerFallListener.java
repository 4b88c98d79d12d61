/*
 * Watches one falling particle's animation. Start and repeat callbacks do nothing. On end, it
 * posts a ControllerHideTask for the view to the EffectController's handler.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * When a particle has faded out at the end of its curve, has the owner's handler take it out.
 */
public class ControllerFallListener implements Animation.AnimationListener {
    public final CapacityRocketActivity.EffectController owner;
    public final ViewGroup fallLayout;
    public final ImageView view;

    public ControllerFallListener(CapacityRocketActivity.EffectController owner, ViewGroup fallLayout, ImageView view) {
        this.owner = owner;
        this.fallLayout = fallLayout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the removal until after this callback has returned. The hide task finds
        // the parent from the view itself when it runs.
        CapacityRocketActivity.EffectController.getHandler(owner).post(new ControllerHideTask(owner, view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
