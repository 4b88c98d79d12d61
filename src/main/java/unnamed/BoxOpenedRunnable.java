/*
 * Reads RefreshBitmapHelper.RefreshAnimator.isRunning once, when run; while the owner is running
 * the view keeps its visibility.
 */
package unnamed;

import android.view.View;

/**
 * Runs just after the box has opened: hides the view if the owner stopped in the meantime.
 */
public class BoxOpenedRunnable implements Runnable {
    public final RefreshBitmapHelper.RefreshAnimator owner;
    public final View view;

    public BoxOpenedRunnable(RefreshBitmapHelper.RefreshAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (!RefreshBitmapHelper.RefreshAnimator.isRunning(owner)) {
            // GONE also frees the view's layout space; the view is hidden but stays attached.
            view.setVisibility(View.GONE);
        }
    }
}
