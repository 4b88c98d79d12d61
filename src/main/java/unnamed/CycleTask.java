/*
 * Holds the owner and the root view until a handler runs it, then calls
 * RefreshAnimator.callScheduleFinish with that view.
 */
package unnamed;

import android.view.ViewGroup;
import com.fentalix.vitalcapacity.base.BackDialog;

/**
 * Runs after the owner's start delay: begins the item phase in the root view.
 */
public class CycleTask implements Runnable {
    public final BackDialog.RefreshAnimator owner;
    public final ViewGroup parent;

    public CycleTask(BackDialog.RefreshAnimator owner, ViewGroup parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void run() {
        BackDialog.RefreshAnimator.callScheduleFinish(owner, parent);
    }
}
