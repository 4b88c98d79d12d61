/*
 * onKey ignores all five arguments and always returns false.
 */
package unnamed;

/* No-op listener for KeyEvents.Listener. */
public final class NoOpKeyCallback implements KeyEvents.Listener {

    @Override
    public boolean onKey(int i, int i2, int i3, int i4, int i5) {
        return false;
    }
}
