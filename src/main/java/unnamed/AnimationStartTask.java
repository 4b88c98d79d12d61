/*
 * Each constructor sets one source and leaves the other null, so run removes a view through only
 * the one given: the ring listener's view from its group, or the start handler's image from its
 * container.
 */
package unnamed;

/**
 * Takes the listener's view out of its group.
 */
public class AnimationStartTask implements Runnable {
    public final RingStartListener ringListener;
    public final AnimationStartHandler startHandler;

    public AnimationStartTask(RingStartListener ringListener) {
        this.ringListener = ringListener;
        this.startHandler = null;
    }

    public AnimationStartTask(AnimationStartHandler startHandler) {
        this.ringListener = null;
        this.startHandler = startHandler;
    }

    @Override
    public void run() {
        if (ringListener != null) {
            ringListener.group.removeView(ringListener.view);
        }
        if (startHandler != null) {
            startHandler.container.removeView(startHandler.image);
        }
    }
}
