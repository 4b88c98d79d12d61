/*
 * Drives a spawning loop for BackgroundRenderer.RefreshAnimator. Each run adds a batch of views to
 * layout, with the batch size drawn from the owner's random source. It then schedules itself again
 * on the layout after the owner's frame duration, for as long as the owner reports running.
 */
package unnamed;

import android.widget.RelativeLayout;

/**
 * Adds a random batch of views to the layout, then reposts itself while the owner runs.
 */
public class FallingObjectRunnable implements Runnable {
    public final BackgroundRenderer.RefreshAnimator owner;
    public final RelativeLayout layout;

    public FallingObjectRunnable(BackgroundRenderer.RefreshAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt needs a positive bound; a bound of 5 and a base of 5 give 5 to 9 views.
        int count = BackgroundRenderer.RefreshAnimator.getRandom(owner).nextInt(BackgroundRenderer.RefreshAnimator.getBoxCount(owner)) + BackgroundRenderer.RefreshAnimator.getSparkleCount(owner);
        // The flag picks the kind once for the whole batch.
        if (BackgroundRenderer.RefreshAnimator.isActive(owner)) {
            // Every view in this batch comes from callAddSparkle; a count of zero adds nothing.
            for (int i = 0; i < count; i++) {
                BackgroundRenderer.RefreshAnimator.callAddSparkle(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                BackgroundRenderer.RefreshAnimator.callAddFallingObject(owner, layout);
            }
        }
        // isRunning is checked after the batch, so clearing it lets a run already posted add its
        // batch and then ends the loop.
        if (BackgroundRenderer.RefreshAnimator.isRunning(owner)) {
            layout.postDelayed(this, BackgroundRenderer.RefreshAnimator.getFrameDuration(owner));
        }
    }
}
