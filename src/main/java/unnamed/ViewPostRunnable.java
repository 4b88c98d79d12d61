package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fentalix.vitalcapacity.MainActivity;
import android.view.ViewGroup;

/**
 * Fades a landed item to fully transparent over 2000 ms, then removes it (FadeEndAction).
 */
public class ViewPostRunnable implements Runnable {
    public final MainActivity.RefreshController controller;
    public final ToastUtil.RefreshAnimator toastAnimator;
    public final View view;

    public ViewPostRunnable(MainActivity.RefreshController controller, View view) {
        this.toastAnimator = null;
        this.controller = controller;
        this.view = view;
    }

    public ViewPostRunnable(ToastUtil.RefreshAnimator toastAnimator, View view) {
        this.controller = null;
        this.toastAnimator = toastAnimator;
        this.view = view;
    }

    @Override
    public void run() {
        // ToastUtil's animator: takes the finished view out of its parent.
        if (toastAnimator != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (controller != null) {
            view.animate().alpha(0.0f).setInterpolator(new LinearInterpolator()).setDuration(2000)
                    .withEndAction(new FadeEndAction(this));
        }
    }
}
