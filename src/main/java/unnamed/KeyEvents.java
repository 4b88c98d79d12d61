/*
 * Holds the listener interface through which key events are offered for handling.
 */
package unnamed;

/**
 * Key event callbacks.
 */
public final class KeyEvents {

    public interface Listener {
        /** Returns true when the key event was consumed. */
        boolean onKey(int i, int i2, int i3, int i4, int i5);
    }
}
