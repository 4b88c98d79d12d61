/*
 * Two outcomes of a fetch: a parsed JSON response on success, an int code on failure. Each can
 * also be reached through a static call that takes the listener.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Receives the outcome of an ad fetch; the static forms are what the response handler calls.
 */
public interface AdFetchListener {
    void handleSuccess(JSONObject response);

    void handleFailure(int code);

    static void handleSuccess(AdFetchListener listener, JSONObject response) {
        listener.handleSuccess(response);
    }

    static void handleFailure(AdFetchListener listener, int code) {
        listener.handleFailure(code);
    }
}
