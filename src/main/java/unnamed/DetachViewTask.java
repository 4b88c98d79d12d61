/*
 * When run, removes one view from the view's current parent. The parent is looked up at that
 * moment, so the view must still be attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.fentalix.vitalcapacity.ResultRocketDialog;

/**
 * Takes a finished view out of its parent; posted, because a view cannot be removed from inside
 * its own animation callback.
 */
public class DetachViewTask implements Runnable {
    public final ResultRocketDialog.ResultAnimator animator;
    public final View view;

    public DetachViewTask(ResultRocketDialog.ResultAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    /**
     * Meant to run from a handler once the animation callback has returned.
     */
    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
