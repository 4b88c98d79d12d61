package unnamed;

import java.util.ArrayList;

/**
 * Makes an empty ArrayList for other Collection types.
 */
public class CollectionAdapter<T> implements TypeAdapter<T> {
    public final ObjectConstructorProvider provider;

    public CollectionAdapter(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ArrayList<Object>();
    }
}
