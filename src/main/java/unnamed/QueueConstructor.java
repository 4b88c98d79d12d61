/*
 * Gson ObjectConstructor that returns a new, empty ArrayDeque on every construct call, whatever T
 * is.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayDeque;

/**
 * Makes an empty ArrayDeque for Queue types.
 */
public class QueueConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public QueueConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    /**
     * The cast is unchecked, so T must be a type an ArrayDeque can be assigned to, such as Queue
     * or Deque, or the caller gets a ClassCastException later.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ArrayDeque<Object>();
    }
}
