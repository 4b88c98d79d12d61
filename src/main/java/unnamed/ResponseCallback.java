/*
 * Receives the outcome of a Call: onResponse with its Response, or onFailure with an IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * 回调接口
 */
public interface ResponseCallback {
    void onResponse(Call call, Response response) throws IOException;
    void onFailure(Call call, IOException e);
}
