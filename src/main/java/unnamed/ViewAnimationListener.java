package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Starts work when the animation starts; the callbacks for repeat and end do nothing.
 */
public class ViewAnimationListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final ImageView imageView;
    public final RefreshConstants.RefreshAnimator owner;

    public ViewAnimationListener(RefreshConstants.RefreshAnimator owner, ViewGroup group, ImageView view) {
        this.owner = owner;
        this.container = group;
        this.imageView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Posts to the owner's handler, so the work runs later from the main queue rather than
        // inside this callback.
        RefreshConstants.RefreshAnimator.getHandler(this.owner).post(new RemoveImageRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
