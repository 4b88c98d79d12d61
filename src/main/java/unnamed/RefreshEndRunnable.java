/*
 * Carries an owner and a root view to a delayed end-of-effect step. run writes only the owner's
 * two flags, clearing refreshing before running, and never reads the root view.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Ends the whole effect once its total duration has passed: clears both flags, so the spawn loop
 * and the respawning bubbles stop after their current round.
 */
public class RefreshEndRunnable implements Runnable {
    public final RefreshBitmapHelper.RefreshAnimator owner;
    public final ViewGroup root;

    public RefreshEndRunnable(RefreshBitmapHelper.RefreshAnimator owner, ViewGroup root) {
        this.owner = owner;
        this.root = root;
    }

    @Override
    public void run() {
        RefreshBitmapHelper.RefreshAnimator.setRefreshing(owner, false);
        RefreshBitmapHelper.RefreshAnimator.setRunning(owner, false);
    }
}
