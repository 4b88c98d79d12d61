package unnamed;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;

/**
 * Writes JSON values to a Writer.
 */
public class TokenWriter {

    public final Writer out;

    public TokenWriter(Writer out) {
        this.out = out;
    }

    /**
     * Writes the string quoted and escaped, or null.
     */
    public TokenWriter value(String value) throws IOException {
        out.write(value == null ? "null" : JSONObject.quote(value));
        return this;
    }

    /**
     * Writes the number, or null. JSON has no NaN or infinity, so those are rejected.
     */
    public TokenWriter value(Number value) throws IOException {
        if (value == null) {
            out.write("null");
            return this;
        }
        double d = value.doubleValue();
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
        }
        out.write(value.toString());
        return this;
    }
}
