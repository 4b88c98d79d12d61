/*
 * Drives a spawning loop for BackgroundRenderer.RefreshAnimatorAlt. Each run adds a randomly sized
 * batch of views to layout and then posts itself again after the owner's frame duration, but only
 * while isRunning holds.
 */
package unnamed;

import android.widget.RelativeLayout;

/**
 * Adds a random batch of views to the layout, then reposts itself while the owner runs.
 */
public class FallingObjectRunnableAlt implements Runnable {
    public final BackgroundRenderer.RefreshAnimatorAlt owner;
    public final RelativeLayout layout;

    public FallingObjectRunnableAlt(BackgroundRenderer.RefreshAnimatorAlt owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt needs a positive bound; a bound of 5 and a base of 5 give 5 to 9 views.
        int count = BackgroundRenderer.RefreshAnimatorAlt.getRandom(owner).nextInt(BackgroundRenderer.RefreshAnimatorAlt.getBoxCount(owner)) + BackgroundRenderer.RefreshAnimatorAlt.getSparkleCount(owner);
        // The flag picks the kind once for the whole batch.
        if (BackgroundRenderer.RefreshAnimatorAlt.isActive(owner)) {
            // All views in this batch come from callAddSparkle; a count of zero leaves the layout
            // unchanged.
            for (int i = 0; i < count; i++) {
                BackgroundRenderer.RefreshAnimatorAlt.callAddSparkle(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                BackgroundRenderer.RefreshAnimatorAlt.callAddFallingObject(owner, layout);
            }
        }
        // The check comes after the batch, so clearing the running flag lets one pending run still
        // add views and then stops reposting.
        if (BackgroundRenderer.RefreshAnimatorAlt.isRunning(owner)) {
            layout.postDelayed(this, BackgroundRenderer.RefreshAnimatorAlt.getFrameDuration(owner));
        }
    }
}
