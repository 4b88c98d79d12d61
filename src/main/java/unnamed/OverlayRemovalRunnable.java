package unnamed;

/**
 * Removes the stored child from its stored parent when run, so the removal can be posted and
 * deferred.
 */
public class OverlayRemovalRunnable implements Runnable {
    public final ViewRemovalState target;

    public OverlayRemovalRunnable(ViewRemovalState overlayRemovalState) {
        this.target = overlayRemovalState;
    }

    @Override
    public void run() {
        ViewRemovalState overlayRemovalState = this.target;
        overlayRemovalState.parent.removeView(overlayRemovalState.child);
    }
}
