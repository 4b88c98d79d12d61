package unnamed;

import java.lang.reflect.Type;

/**
 * Creates instances of a type that cannot be made otherwise, e.g. one without a no-arg constructor.
 */
public interface InstanceCreator<T> {
    /**
     * @param type the type to create, which may be generic
     */
    T createInstance(Type type);
}
