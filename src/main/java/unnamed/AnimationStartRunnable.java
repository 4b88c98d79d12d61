/*
 * The view and group are read from the listener when run, not at construction, so it removes
 * whatever image view the listener holds at that moment.
 */
package unnamed;

/**
 * Detaches the listener's image view from the listener's view group.
 */
public class AnimationStartRunnable implements Runnable {
    public final AnimationStartListener3 listener;

    public AnimationStartRunnable(AnimationStartListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.viewGroup.removeView(listener.imageView);
    }
}
