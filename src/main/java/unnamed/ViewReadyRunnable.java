package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fentalix.vitalcapacity.base.BaseActivity;

/**
 * Fades a landed item to fully transparent over 2000 ms, then removes it (FadeEndAction).
 */
public class ViewReadyRunnable implements Runnable {
    public final BaseActivity.RefreshAnimator owner;
    public final View view;

    public ViewReadyRunnable(BaseActivity.RefreshAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.animate().alpha(0.0f).setInterpolator(new LinearInterpolator()).setDuration(2000)
                .withEndAction(new FadeEndAction(this));
    }
}
