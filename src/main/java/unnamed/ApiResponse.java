package unnamed;

/**
 * An HTTP response whose body is read as T.
 */
public class ApiResponse<T> {
}
