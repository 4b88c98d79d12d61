/*
 * Gson ObjectConstructor that creates each instance by calling a stored no-arg constructor
 * reflectively. Reflective failures are rethrown as unchecked exceptions whose message names the
 * constructor.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Makes instances through the type's no-arg constructor.
 */
public class ReflectiveConstructorAdapter<T> implements ObjectConstructor<T> {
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
            // The reflective wrapper is dropped, and the exception the constructor itself threw
            // becomes the cause.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            // An access failure becomes an AssertionError, which is an Error rather than a
            // RuntimeException, so handlers that catch RuntimeException do not see it.
            throw new AssertionError(e);
        }
    }
}
