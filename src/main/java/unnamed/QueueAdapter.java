package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayDeque;

/**
 * Makes an empty ArrayDeque for Queue types.
 */
public class QueueAdapter<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public QueueAdapter(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ArrayDeque<Object>();
    }
}
