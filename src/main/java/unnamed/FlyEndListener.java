/*
 * Calls RocketView.BoxRewardAnimator.runScheduleRemove with the stored owner, layout and view when
 * the animation finishes; the start and repeat callbacks are empty.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Acts only when the fall ends: hands the layout and view back to the owner, which removes the
 * view.
 */
public class FlyEndListener implements Animation.AnimationListener {
    public final RocketView.BoxRewardAnimator owner;
    public final RelativeLayout layout;
    public final ImageView view;

    public FlyEndListener(RocketView.BoxRewardAnimator owner, RelativeLayout layout, ImageView view) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The Animation argument is ignored, so the same listener always forwards the three
        // references it was built with.
        RocketView.BoxRewardAnimator.runScheduleRemove(owner, layout, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
