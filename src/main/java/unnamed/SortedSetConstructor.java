/*
 * Gson ObjectConstructor for SortedSet fields. Each call gives a new empty TreeSet with natural
 * ordering, so elements must be Comparable or adding throws ClassCastException.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.TreeSet;

/**
 * Makes an empty TreeSet for SortedSet types.
 */
public class SortedSetConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public SortedSetConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new TreeSet<Object>();
    }
}
