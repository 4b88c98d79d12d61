/*
 * Callback receiving an ApiCall's outcome: a failure Throwable or a response.
 */
package unnamed;

public interface ApiCallback<T> {
    void onFailure(ApiCall<T> call, Throwable error);
    void onResponse(ApiCall<T> call, ApiResponse<T> response);
}
