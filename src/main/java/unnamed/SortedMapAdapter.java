package unnamed;

import java.util.TreeMap;

/**
 * Makes an empty TreeMap for SortedMap types.
 */
public class SortedMapAdapter<T> implements TypeAdapter<T> {
    public final ObjectConstructorProvider provider;

    public SortedMapAdapter(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new TreeMap<Object, Object>();
    }
}
