/*
 * A checked exception that only wraps a cause; it adds no message or fields.
 */
package unnamed;

/** Thrown when playback fails. */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
