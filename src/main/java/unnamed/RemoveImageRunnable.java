/*
 * owner.container and owner.imageView are read only when run executes, so the views removed are
 * those the fields hold at that moment.
 */
package unnamed;

/**
 * Detaches the listener's image view from the listener's container.
 */
public class RemoveImageRunnable implements Runnable {
    public final ViewAnimationListener owner;

    public RemoveImageRunnable(ViewAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.container.removeView(owner.imageView);
    }
}
