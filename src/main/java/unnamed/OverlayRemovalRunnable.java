package unnamed;

/**
 * Removes the stored child from its stored parent when run, so the removal can be posted and
 * deferred.
 */
public class OverlayRemovalRunnable implements Runnable {
    public final OverlayRemovalState target;

    public OverlayRemovalRunnable(OverlayRemovalState overlayRemovalState) {
        this.target = overlayRemovalState;
    }

    @Override
    public void run() {
        OverlayRemovalState overlayRemovalState = this.target;
        overlayRemovalState.parent.removeView(overlayRemovalState.child);
    }
}
