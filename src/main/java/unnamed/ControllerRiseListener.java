/*
 * Acts only when one icon's animation ends: it then hands the box and the icon to
 * EffectController.callHideView. Start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * When an icon has reached the bottom, where fillAfter holds it, hides it.
 */
public class ControllerRiseListener implements Animation.AnimationListener {
    public final CapacityRocketActivity.EffectController owner;
    public final RelativeLayout box;
    public final ImageView view;

    public ControllerRiseListener(CapacityRocketActivity.EffectController owner, RelativeLayout box, ImageView view) {
        this.owner = owner;
        this.box = box;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once the animation has finished and fillAfter keeps the icon drawn at its final
        // position. Hiding it here stops it from lingering there.
        CapacityRocketActivity.EffectController.callHideView(owner, box, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
