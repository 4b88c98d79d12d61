/*
 * Adds a burst of sparkles to the container when run by calling RefreshAnimatorAlt.callAddSparkle
 * once per sparkle. A count of 0 adds nothing.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Runs once the owner's start delay has passed: sends the first burst out from the middle of the
 * container.
 */
public class DelayedStartRunnableAlt implements Runnable {
    public final BackgroundRenderer.RefreshAnimatorAlt owner;
    public final ViewGroup container;

    public DelayedStartRunnableAlt(BackgroundRenderer.RefreshAnimatorAlt owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        // The count is read once before the loop, so a change made during the loop does not alter
        // this burst.
        int count = BackgroundRenderer.RefreshAnimatorAlt.getSparkleCount(owner);
        for (int i = 0; i < count; i++) {
            BackgroundRenderer.RefreshAnimatorAlt.callAddSparkle(owner, container);
        }
    }
}
