/*
 * Reads the owner's running state when the task fires, not when it is posted, and only ever hides
 * the view: the view of a still-running owner keeps its current visibility.
 */
package unnamed;

import android.view.View;

/**
 * Runs just after the box has opened: hides the view if the owner stopped in the meantime.
 */
public class HideIfStoppedRunnable implements Runnable {
    public final BackgroundRenderer.RefreshAnimatorAlt owner;
    public final View view;

    public HideIfStoppedRunnable(BackgroundRenderer.RefreshAnimatorAlt owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (!BackgroundRenderer.RefreshAnimatorAlt.isRunning(owner)) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }
}
