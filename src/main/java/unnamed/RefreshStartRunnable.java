/*
 * Deferred hook that passes its stored owner and layout to the owner's doScheduleRefresh when it
 * runs; it keeps no state of its own.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Starts the refresh step once the ring has had its time.
 */
public class RefreshStartRunnable implements Runnable {
    public final AdManager.RefreshBoxAnimator owner;
    public final ViewGroup layout;

    public RefreshStartRunnable(AdManager.RefreshBoxAnimator owner, ViewGroup layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        AdManager.RefreshBoxAnimator.doScheduleRefresh(owner, layout);
    }
}
