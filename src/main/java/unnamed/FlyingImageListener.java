/*
 * Serves two kinds of animator: the constructor that ran fixes the one non-null animator. At
 * animation end, the layout and view go to RefreshConstants.RefreshAnimator.invokeShowRing or to
 * ToastUtil.RefreshAnimator.runPostToView accordingly.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When the item's animation ends, hands it to the owner to be taken out of its parent.
 */
public class FlyingImageListener implements Animation.AnimationListener {
    public final RefreshConstants.RefreshAnimator constantsAnimator;
    public final ToastUtil.RefreshAnimator toastAnimator;
    public final RelativeLayout layout;
    public final ImageView view;

    /**
     * Each constructor sets the other animator field to null, so at most one of the two branches
     * in onAnimationEnd can run.
     */
    public FlyingImageListener(RefreshConstants.RefreshAnimator constantsAnimator, RelativeLayout layout, ImageView view) {
        this.constantsAnimator = constantsAnimator;
        this.toastAnimator = null;
        this.layout = layout;
        this.view = view;
    }

    public FlyingImageListener(ToastUtil.RefreshAnimator toastAnimator, RelativeLayout layout, ImageView view) {
        this.constantsAnimator = null;
        this.toastAnimator = toastAnimator;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the animator passed to the constructor was null, both checks fail and the end
        // callback does nothing.
        if (constantsAnimator != null) {
            RefreshConstants.RefreshAnimator.invokeShowRing(constantsAnimator, layout, view);
        }
        if (toastAnimator != null) {
            ToastUtil.RefreshAnimator.runPostToView(toastAnimator, layout, view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
