/*
 * Stops the animator by clearing its running flag. It then fades the ring and box images to
 * transparent, both fades lasting the animator's loop delay.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Stops the ring loop and fades the ring and the box out, loopDelay ms before the flying objects
 * start.
 */
public class RingBoxRunnable implements Runnable {
    public final AbstractChainedSubscriber.RefreshAnimator animator;
    public final ImageView ringImage;
    public final ImageView boxImage;

    public RingBoxRunnable(AbstractChainedSubscriber.RefreshAnimator animator, ImageView ringImage, ImageView boxImage) {
        this.animator = animator;
        this.ringImage = ringImage;
        this.boxImage = boxImage;
    }

    @Override
    public void run() {
        AbstractChainedSubscriber.RefreshAnimator.setRunning(animator, false);
        // One shared duration makes both images vanish together; alpha goes to 0 but the views
        // stay in place and visible to layout.
        ringImage.animate().alpha(0f).setDuration(AbstractChainedSubscriber.RefreshAnimator.getLoopDelay(animator));
        boxImage.animate().alpha(0f).setDuration(AbstractChainedSubscriber.RefreshAnimator.getLoopDelay(animator));
    }
}
