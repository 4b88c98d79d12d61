/*
 * Removal step for one finished view of a BackDialog.RefreshAnimator, done when the posted task
 * fires.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import com.fentalix.vitalcapacity.base.BackDialog;

/**
 * Takes a finished view out of its parent; posted, because a view cannot be removed from inside
 * its own animation callback.
 */
public class ItemRemoveTask implements Runnable {
    public final BackDialog.RefreshAnimator owner;
    public final View view;

    public ItemRemoveTask(BackDialog.RefreshAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Requires the view to still sit in a ViewGroup at run time, since its parent is cast.
     */
    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
