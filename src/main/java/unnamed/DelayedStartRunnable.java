/*
 * Adds a burst of sparkles to the container when run. It reads the owner's sparkle count once,
 * then calls callAddSparkle that many times, so a count of 0 adds nothing.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Runs once the owner's start delay has passed: sends the first burst out from the middle of the
 * container.
 */
public class DelayedStartRunnable implements Runnable {
    public final BackgroundRenderer.RefreshAnimator owner;
    public final ViewGroup container;

    public DelayedStartRunnable(BackgroundRenderer.RefreshAnimator owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        int count = BackgroundRenderer.RefreshAnimator.getSparkleCount(owner);
        for (int i = 0; i < count; i++) {
            BackgroundRenderer.RefreshAnimator.callAddSparkle(owner, container);
        }
    }
}
