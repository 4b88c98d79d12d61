package unnamed;

/**
 * A request whose response body is T; its outcome goes to an ApiCallback.
 */
public interface ApiCall<T> {
}
