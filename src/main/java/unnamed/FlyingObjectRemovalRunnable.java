/*
 * A posted task that detaches one view from whichever ViewGroup holds it at the moment the task
 * runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a finished view out of its parent.
 */
public class FlyingObjectRemovalRunnable implements Runnable {
    public final AbstractChainedSubscriber.RefreshAnimator animator;
    public final View view;

    public FlyingObjectRemovalRunnable(AbstractChainedSubscriber.RefreshAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    /**
     * The view must still be attached when this runs, since its parent is cast to ViewGroup.
     */
    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
