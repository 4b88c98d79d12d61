package unnamed;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads JSON values one at a time from a string, parsing through org.json.
 */
public class TokenReader {

    public final JSONTokener tokener;

    /**
     * The value that peek parsed and no next call has taken yet; NONE when there is none.
     */
    public Object peeked = NONE;

    public static final Object NONE = new Object();

    public TokenReader(String json) {
        this.tokener = new JSONTokener(json);
    }

    public TokenType peek() throws IOException {
        if (peeked == NONE) {
            try {
                if (tokener.nextClean() == 0) {
                    return TokenType.END_DOCUMENT;
                }
                tokener.back();
                peeked = tokener.nextValue();
            } catch (JSONException e) {
                throw new ParseFailure(e);
            }
        }
        if (peeked == JSONObject.NULL) {
            return TokenType.NULL;
        } else if (peeked instanceof Boolean) {
            return TokenType.BOOLEAN;
        } else if (peeked instanceof Number) {
            return TokenType.NUMBER;
        } else if (peeked instanceof JSONObject) {
            return TokenType.BEGIN_OBJECT;
        } else if (peeked instanceof JSONArray) {
            return TokenType.BEGIN_ARRAY;
        }
        return TokenType.STRING;
    }

    public void nextNull() throws IOException {
        Object value = take();
        if (value != JSONObject.NULL) {
            throw new IllegalStateException("Expected null but was " + value);
        }
    }

    /**
     * Reads a number, or a string holding one, that is an exact int. Anything else throws
     * NumberFormatException, except a value that is neither number nor string.
     */
    public int nextInt() throws IOException {
        Object value = take();
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            int result = (int) d;
            if (result != d) {
                throw new NumberFormatException("Expected an int but was " + value);
            }
            return result;
        } else if (value instanceof String) {
            return Integer.parseInt((String) value);
        }
        throw new IllegalStateException("Expected an int but was " + value);
    }

    /**
     * Reads a string; a number is read as its text.
     */
    public String nextString() throws IOException {
        Object value = take();
        if (value instanceof String || value instanceof Number) {
            return String.valueOf(value);
        }
        throw new IllegalStateException("Expected a string but was " + value);
    }

    private Object take() throws IOException {
        if (peek() == TokenType.END_DOCUMENT) {
            throw new ParseFailure("End of input");
        }
        Object value = peeked;
        peeked = NONE;
        return value;
    }
}
