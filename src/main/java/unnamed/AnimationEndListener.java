/*
 * Animator listener for the refresh animation that logs each end and, if
 * MyApp.RefreshAnimator.isRunning still reports the holder as running, calls openBox with the
 * container, both logos and the overlay layout given at construction. Start, cancel and repeat
 * callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.base.MyApp;

public class AnimationEndListener implements Animator.AnimatorListener {
    public final MyApp.RefreshAnimator holder;
    public final ViewGroup container;
    public final ImageView logo;
    public final RelativeLayout overlayLayout;
    public final ImageView secondLogo;

    public AnimationEndListener(MyApp.RefreshAnimator holder, ViewGroup container,
                               ImageView logo, RelativeLayout overlayLayout, ImageView secondLogo) {
        this.holder = holder;
        this.container = container;
        this.logo = logo;
        this.overlayLayout = overlayLayout;
        this.secondLogo = secondLogo;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.i("refresh", "onAnimationEnd");

        // Only proceed if the RefreshAnimator is still running.
        if (MyApp.RefreshAnimator.isRunning(holder)) {
            // The isRunning guard keeps the box closed once the animator has stopped. Android also
            // calls onAnimationEnd after a cancel, so this guard is also what stops a cancelled
            // animation from moving on.
            MyApp.RefreshAnimator.openBox(holder, container, logo, overlayLayout, secondLogo);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // No action needed.
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // No action needed.
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // No action needed.
    }
}
