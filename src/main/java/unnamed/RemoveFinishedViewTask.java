/*
 * Detaches one stored view from whatever parent it has when the task runs, not the parent it had
 * when the task was created.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a finished view out of its parent; posted, because a view cannot be removed from inside
 * its own animation callback.
 */
public class RemoveFinishedViewTask implements Runnable {
    public final RefreshConstants.RefreshAnimator owner;
    public final View view;

    public RemoveFinishedViewTask(RefreshConstants.RefreshAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * The view must still be attached: getParent() is cast to ViewGroup with no check, so a
     * detached view throws NullPointerException.
     */
    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
