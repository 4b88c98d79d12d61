/*
 * Deferred check for a BgBitmapMode.BgRefreshAnimator. The owner's state is read when the runnable
 * executes, so a stop between posting and running still hides the view; a running owner leaves it
 * untouched.
 */
package unnamed;

import android.view.View;

/**
 * Runs just after the box has opened: hides the view if the owner stopped in the meantime.
 */
public class OpenBoxEndRunnable implements Runnable {
    public final BgBitmapMode.BgRefreshAnimator owner;
    public final View view;

    public OpenBoxEndRunnable(BgBitmapMode.BgRefreshAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (!BgBitmapMode.BgRefreshAnimator.isRunning(owner)) {
            view.setVisibility(View.GONE);
        }
    }
}
