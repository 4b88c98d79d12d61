package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds a view weakly, so the holder doesn't keep it alive; getView() is null once it is gone.
 */
public class ViewReference<T extends View> {
    public final WeakReference<T> viewRef;

    public ViewReference(T view) {
        this.viewRef = new WeakReference<>(view);
    }

    public T getView() {
        return viewRef.get();
    }
}
