/*
 * Declares a type code, a JSON handler, and show and hide callbacks.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonActionHandler {
    int getType();

    void handleJson(JSONObject jsonObject);

    void onHide();

    void onShow();
}
