/*
 * Immutable pairing of a parent ViewGroup with a child view, kept so later code can remove the
 * view from the parent it was placed in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view shown over a parent, removed again by ViewRemover.
 */
public class OverlayView {
    public final ViewGroup parent;
    public final View view;

    public OverlayView(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }
}
