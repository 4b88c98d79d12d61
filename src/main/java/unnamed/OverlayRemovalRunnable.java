/*
 * When run, takes the child view held in the shared ViewRemovalState out of that state's parent
 * group.
 */
package unnamed;

public class OverlayRemovalRunnable implements Runnable {
    public final ViewRemovalState target;

    public OverlayRemovalRunnable(ViewRemovalState target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.parent.removeView(target.child);
    }
}
