package unnamed;

import java.io.IOException;

/**
 * JSON text that could not be read as the value expected.
 */
public class ParseFailure extends IOException {

    public ParseFailure(String message) {
        super(message);
    }

    public ParseFailure(Throwable cause) {
        super(cause);
    }
}
