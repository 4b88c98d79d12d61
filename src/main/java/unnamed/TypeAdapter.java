package unnamed;

/**
 * Makes new instances of T; ObjectConstructorProvider picks one per type.
 */
public interface TypeAdapter<T> {
    T construct();
}
