/*
 * Built for a Welcome.RefreshAnimator and a view; running it starts the view's fade-out animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fentalix.vitalcapacity.Welcome;

/**
 * Fades a landed item to fully transparent over 2000 ms, then removes it (FadeEndAction).
 */
public class FloatingViewTask implements Runnable {
    public final Welcome.RefreshAnimator owner;
    public final View view;

    public FloatingViewTask(Welcome.RefreshAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // FadeEndAction reads view back from this task, so the view that fades is the one that
        // gets removed.
        view.animate().alpha(0.0f).setInterpolator(new LinearInterpolator()).setDuration(2000)
                .withEndAction(new FadeEndAction(this));
    }
}
