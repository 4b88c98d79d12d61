/*
 * End-only listener: when the animation finishes, it passes owner, layout and view to
 * BgBitmapMode.BgRefreshAnimator.callPostAfterLayout; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Acts only when the fall ends: hands the layout and view back to the owner, which removes the
 * view.
 */
public class FlyerAnimationListener implements Animation.AnimationListener {
    public final BgBitmapMode.BgRefreshAnimator owner;
    public final RelativeLayout layout;
    public final ImageView view;

    public FlyerAnimationListener(BgBitmapMode.BgRefreshAnimator owner, RelativeLayout layout, ImageView view) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Forwards the references fixed at construction; the Animation that ended is not passed
        // along, and each end callback makes exactly one call.
        BgBitmapMode.BgRefreshAnimator.callPostAfterLayout(owner, layout, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
