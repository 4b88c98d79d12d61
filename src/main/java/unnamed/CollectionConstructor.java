/*
 * Gives Gson a constructor that returns a new empty ArrayList on every construct call, cast
 * unchecked to whichever Collection type T was requested.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayList;

/**
 * Makes an empty ArrayList for other Collection types.
 */
public class CollectionConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public CollectionConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ArrayList<Object>();
    }
}
