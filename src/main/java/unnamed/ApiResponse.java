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

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
