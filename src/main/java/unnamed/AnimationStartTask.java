package unnamed;

/**
 * Takes the listener's view out of its group.
 */
public class AnimationStartTask implements Runnable {
    public final AnimationStartListener2 listener2;
    public final AnimationStartHandler startHandler;

    public AnimationStartTask(AnimationStartListener2 listener2) {
        this.listener2 = listener2;
        this.startHandler = null;
    }

    public AnimationStartTask(AnimationStartHandler startHandler) {
        this.listener2 = null;
        this.startHandler = startHandler;
    }

    @Override
    public void run() {
        if (listener2 != null) {
            listener2.group.removeView(listener2.view);
        }
        if (startHandler != null) {
            startHandler.container.removeView(startHandler.image);
        }
    }
}
