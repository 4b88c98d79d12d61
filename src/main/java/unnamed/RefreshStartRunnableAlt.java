/*
 * Deferred hook for the Alt animator: when run, it hands its stored owner and layout to
 * doScheduleRefresh and holds no other state.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Starts the refresh step once the ring has had its time.
 */
public class RefreshStartRunnableAlt implements Runnable {
    public final AdManager.RefreshBoxAnimatorAlt owner;
    public final ViewGroup layout;

    public RefreshStartRunnableAlt(AdManager.RefreshBoxAnimatorAlt owner, ViewGroup layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        AdManager.RefreshBoxAnimatorAlt.doScheduleRefresh(owner, layout);
    }
}
