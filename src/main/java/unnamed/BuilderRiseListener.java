/*
 * Only onAnimationEnd is overridden. It passes the box layout and icon to
 * CapacityRocketActivity.EffectBuilder.callHideView; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * When an icon has reached the bottom, where fillAfter holds it, hides it.
 */
public class BuilderRiseListener implements Animation.AnimationListener {
    public final CapacityRocketActivity.EffectBuilder owner;
    public final RelativeLayout box;
    public final ImageView view;

    public BuilderRiseListener(CapacityRocketActivity.EffectBuilder owner, RelativeLayout box, ImageView view) {
        this.owner = owner;
        this.box = box;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called directly inside the end callback, not posted, so the hiding happens before the
        // callback returns.
        CapacityRocketActivity.EffectBuilder.callHideView(owner, box, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
