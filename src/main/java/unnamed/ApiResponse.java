package unnamed;

/**
 * An HTTP response: its status code and its body, read as T.
 */
public class ApiResponse<T> {
    public final int code;
    public final T body;

    public ApiResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }
}
