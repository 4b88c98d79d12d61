package unnamed;

import android.view.ViewGroup;

/**
 * Runs once the ring background's time is up: starts the flying objects in the root view.
 */
public class StartBoxRunnable implements Runnable {
    public final AbstractChainedSubscriber.RefreshAnimator animator;
    public final ViewGroup rootView;

    public StartBoxRunnable(AbstractChainedSubscriber.RefreshAnimator animator, ViewGroup rootView) {
        this.animator = animator;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        AbstractChainedSubscriber.RefreshAnimator.runStartFlyingObjects(animator, rootView);
    }
}
