/*
 * Animation listener that ignores start and repeat events; when an animation ends, it passes the
 * reward animator, layout and image view it was built with to RocketView.IconRewardAnimator's
 * static remove-scheduling method.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.view.RocketView;

public class RocketViewEndListener implements Animation.AnimationListener {
    public final RocketView.IconRewardAnimator owner;

    public final RelativeLayout layout;

    public final ImageView view;

    public RocketViewEndListener(RocketView.IconRewardAnimator owner, RelativeLayout layout, ImageView view) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Fires on each animation end and hands over the captured layout and view as given to the
        // constructor, with no checks.
        RocketView.IconRewardAnimator.runScheduleRemove(this.owner, this.layout, this.view);
    }
}
