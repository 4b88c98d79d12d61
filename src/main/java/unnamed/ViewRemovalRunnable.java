/*
 * When run, removes the child recorded in a ViewRemovalState from that state's parent; it keeps no
 * other state.
 */
package unnamed;

public class ViewRemovalRunnable implements Runnable {
    public final ViewRemovalState target;

    public ViewRemovalRunnable(ViewRemovalState viewRemovalState) {
        this.target = viewRemovalState;
    }

    @Override
    public void run() {
        target.parent.removeView(target.child);
    }
}
