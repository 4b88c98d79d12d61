package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;

public class FadeOutRunnable implements Runnable {

    public final View view;

    public final AdManager.RefreshBoxAnimatorAlt owner;

    public FadeOutRunnable(AdManager.RefreshBoxAnimatorAlt owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Fades to fully transparent at a steady rate over 2000 ms, then runs FadeEndAction.
     */
    public void run() {
        this.view.animate().alpha(0.0f).setInterpolator(new LinearInterpolator()).setDuration(2000).withEndAction(new FadeEndAction(this));
    }
}
