/*
 * Starts the fade on the view's property animator, at constant speed because the interpolator is
 * linear, and hands this runnable, which carries the owner and the view, to the end action.
 */
package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fentalix.vitalcapacity.base.MyApp;

/**
 * Fades a landed item to fully transparent over 2000 ms, then removes it (FadeEndAction).
 */
public class AnimateViewRunnable implements Runnable {
    public final MyApp.RefreshAnimator owner;
    public final View view;

    public AnimateViewRunnable(MyApp.RefreshAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.animate().alpha(0.0f).setInterpolator(new LinearInterpolator()).setDuration(2000)
                .withEndAction(new FadeEndAction(this));
    }
}
