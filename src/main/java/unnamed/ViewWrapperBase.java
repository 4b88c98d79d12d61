package unnamed;

import android.view.View;

/**
 * Wraps one view of type T, set after construction.
 */
public class ViewWrapperBase<T extends View> {
    public T view;

    public T getView() {
        return view;
    }
}
