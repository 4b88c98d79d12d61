/*
 * Reads listener.group and listener.view when it runs, not when it is built, and removes that view
 * from that group.
 */
package unnamed;

/**
 * Posted by RocketStartListener: detaches the listener's image view from its group.
 */
public class RocketStartAction implements Runnable {
    public final RocketStartListener listener;

    public RocketStartAction(RocketStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.group.removeView(listener.view);
    }
}
