/*
 * Receives either the response or the IOException, each paired with the request's name.
 */
package unnamed;

import java.io.IOException;

/**
 * Outcome of a request that Dispatcher ran under a name.
 */
public interface DispatchCallback {
    void onResponse(String name, Response response);

    void onFailure(String name, IOException e);
}
