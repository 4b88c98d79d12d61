/*
 * Runnable that, when run, detaches the owner's imageView from the owner's container view group.
 */
package unnamed;

public class RemoveViewRunnable2 implements Runnable {
    public final AnimationStartListener owner;

    public RemoveViewRunnable2(AnimationStartListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.container.removeView(owner.imageView);
    }
}
