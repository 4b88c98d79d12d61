/*
 * Parses the text eagerly, so invalid JSON fails at construction with a JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message from the web view, parsed from its JSON text.
 */
public class MessageObject {
    public final JSONObject json;

    public MessageObject(String text) throws JSONException {
        this.json = new JSONObject(text);
    }

    @Override
    public String toString() {
        // Re-serialises compactly, so the original text's whitespace is not kept.
        return json.toString();
    }
}
