/*
 * Checked, so every Decoder call that declares it must handle or pass it on.
 */
package unnamed;

/** Thrown when a Decoder fails. */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
