/*
 * Gson ObjectConstructor for SortedMap fields. Each call gives a new empty TreeMap with natural
 * ordering, so keys must be Comparable or inserting throws ClassCastException.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.TreeMap;

/**
 * Makes an empty TreeMap for SortedMap types.
 */
public class SortedMapConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public SortedMapConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new TreeMap<Object, Object>();
    }
}
