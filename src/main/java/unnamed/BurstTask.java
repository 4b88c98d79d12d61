/*
 * Removes one view from whichever parent holds it when the task runs. Because of that, the removal
 * can be posted to a handler and run after the animation callback has returned.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * Takes a finished view out of its parent; posted, because a view cannot be removed from inside
 * its own animation callback.
 */
public class BurstTask implements Runnable {
    public final ScoreRocketDialog.RocketEffects owner;
    public final View view;

    public BurstTask(ScoreRocketDialog.RocketEffects owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * The parent is looked up only when the task runs, so the view must still have a parent then,
     * or the removeView call fails.
     */
    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
