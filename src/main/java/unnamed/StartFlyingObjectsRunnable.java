/*
 * Holds the animator and root view until the post fires, then hands both to runStartFlyingObjects.
 * It checks no state first.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Runs once the ring background's time is up: starts the flying objects in the root view.
 */
public class StartFlyingObjectsRunnable implements Runnable {
    public final AbstractChainedSubscriber.RefreshAnimator animator;
    public final ViewGroup rootView;

    public StartFlyingObjectsRunnable(AbstractChainedSubscriber.RefreshAnimator animator, ViewGroup rootView) {
        this.animator = animator;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        AbstractChainedSubscriber.RefreshAnimator.runStartFlyingObjects(animator, rootView);
    }
}
