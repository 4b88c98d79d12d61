// Stand-in for the viewability (Moat) library's call handler (MoatApiHandler): no Moat library;
// each call is kept and answered with its own parameters.
package unnamed;

import com.ironsource.sdk.controller.IronSourceWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Handles the web view's viewability (Moat) calls. No Moat library runs here: each call is kept as
 * the web view's last one and answered with its own parameters; a message that names no method
 * fails.
 */
public class MoatApiHandler {
    public final Map<IronSourceWebView, String> lastCalls = new WeakHashMap<>();

    public void handle(String message, IronSourceWebView.u215.u39e observer, IronSourceWebView webView) throws JSONException {
        JSONObject call = new JSONObject(message);
        String method = call.optString("method", null);
        if (method == null) {
            observer.onFailure(message, "no method");
            return;
        }
        lastCalls.put(webView, method);
        observer.onSuccess(method, call.optJSONObject("params"));
    }
}
