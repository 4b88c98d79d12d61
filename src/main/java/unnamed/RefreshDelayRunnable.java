/*
 * Binds an owner and a root view so that the owner's finishing step can run later; run only
 * forwards both to runScheduleFinish.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Runs after the owner's start delay: begins the item phase in the root view.
 */
public class RefreshDelayRunnable implements Runnable {
    public final ToastUtil.RefreshAnimator owner;
    public final ViewGroup root;

    public RefreshDelayRunnable(ToastUtil.RefreshAnimator owner, ViewGroup root) {
        this.owner = owner;
        this.root = root;
    }

    @Override
    public void run() {
        ToastUtil.RefreshAnimator.runScheduleFinish(owner, root);
    }
}
