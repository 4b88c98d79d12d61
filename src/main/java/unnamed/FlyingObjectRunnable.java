/*
 * Repeating task on the layer's queue that spawns a random batch per run through the animator,
 * rings or flying objects depending on the started flag. It reschedules itself with the box delay
 * while the animator runs.
 */
package unnamed;

import android.widget.RelativeLayout;

/**
 * Adds one batch of rings (while started) or flying objects (after), then posts itself again
 * while the animator runs.
 */
public class FlyingObjectRunnable implements Runnable {
    public final AbstractChainedSubscriber.RefreshAnimator animator;
    public final RelativeLayout layer;

    public FlyingObjectRunnable(AbstractChainedSubscriber.RefreshAnimator animator, RelativeLayout layer) {
        this.animator = animator;
        this.layer = layer;
    }

    @Override
    public void run() {
        // Batch size runs from getMaxRings to getMaxRings plus getMaxBoxes minus one, and
        // getMaxBoxes must be positive for nextInt; for example, 3 boxes and 2 rings give 2 to 4.
        int count = AbstractChainedSubscriber.RefreshAnimator.getRandom(animator).nextInt(AbstractChainedSubscriber.RefreshAnimator.getMaxBoxes(animator))
                + AbstractChainedSubscriber.RefreshAnimator.getMaxRings(animator);
        // Read once, so a flag change in the middle of the loop cannot mix kinds within one batch.
        boolean started = AbstractChainedSubscriber.RefreshAnimator.isStarted(animator);
        for (int i = 0; i < count; i++) {
            if (started) {
                AbstractChainedSubscriber.RefreshAnimator.runAddRing(animator, layer);
            } else {
                AbstractChainedSubscriber.RefreshAnimator.runAddFlyingObject(animator, layer);
            }
        }
        if (AbstractChainedSubscriber.RefreshAnimator.isRunning(animator)) {
            layer.postDelayed(this, AbstractChainedSubscriber.RefreshAnimator.getBoxDelay(animator));
        }
    }
}
