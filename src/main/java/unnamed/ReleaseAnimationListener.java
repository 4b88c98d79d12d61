package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ReleaseAnimationListener implements Animation.AnimationListener {
    public final RelativeLayout layout;
    public final ImageView view;
    public final RefreshAnimations.RefreshAnimator helper;

    public ReleaseAnimationListener(RefreshAnimations.RefreshAnimator helper, RelativeLayout layout,
                                    ImageView view) {
        this.helper = helper;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the release animation ends, the same helper, layout and view given to the
        // constructor are handed to the box step, which takes the view out.
        RefreshAnimations.RefreshAnimator.accessStartBoxAnimation(helper, layout, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
