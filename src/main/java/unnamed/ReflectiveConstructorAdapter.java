package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Makes instances through the type's no-arg constructor.
 */
public class ReflectiveConstructorAdapter<T> implements TypeAdapter<T> {
    public final ObjectConstructorProvider provider;
    public final Constructor<? super T> constructor;

    public ReflectiveConstructorAdapter(ObjectConstructorProvider provider, Constructor<? super T> constructor) {
        this.provider = provider;
        this.constructor = constructor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        try {
            return (T) constructor.newInstance();
        } catch (InstantiationException e) {
            // The class is abstract.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
