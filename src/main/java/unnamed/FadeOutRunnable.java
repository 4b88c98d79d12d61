/*
 * When run, fades its view to fully transparent at a constant rate over 2000 ms, then runs a
 * FadeEndAction built from this object. Each constructor sets one of the two owners and leaves the
 * other null.
 */
package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;

public class FadeOutRunnable implements Runnable {

    public final View view;

    public final AdManager.RefreshBoxAnimatorAlt owner;

    public final AdManager.RefreshBoxAnimator boxOwner;

    public FadeOutRunnable(AdManager.RefreshBoxAnimatorAlt owner, View view) {
        this.owner = owner;
        this.boxOwner = null;
        this.view = view;
    }

    public FadeOutRunnable(AdManager.RefreshBoxAnimator owner, View view) {
        this.owner = null;
        this.boxOwner = owner;
        this.view = view;
    }

    public void run() {
        // The end action gets this runnable, so it can reach whichever owner is set and the view.
        this.view.animate().alpha(0.0f).setInterpolator(new LinearInterpolator()).setDuration(2000).withEndAction(new FadeEndAction(this));
    }
}
