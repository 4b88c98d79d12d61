package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A child view and the parent it is to be removed from.
 */
public class ViewRemovalState {
    public final ViewGroup parent;
    public final View child;

    public ViewRemovalState(ViewGroup parent, View child) {
        this.parent = parent;
        this.child = child;
    }
}
