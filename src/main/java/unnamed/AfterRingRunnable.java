/*
 * Adds one particle to the container for each ring layer the owner reports, all in the same run,
 * so they start together; a count of zero or less adds none.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Runs once the owner's start delay has passed: sends the first burst out from the middle of the
 * container.
 */
public class AfterRingRunnable implements Runnable {
    public final BgBitmapMode.BgRefreshAnimator owner;
    public final ViewGroup container;

    public AfterRingRunnable(BgBitmapMode.BgRefreshAnimator owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        int count = BgBitmapMode.BgRefreshAnimator.getRingLayers(owner);
        for (int i = 0; i < count; i++) {
            BgBitmapMode.BgRefreshAnimator.callAddParticle(owner, container);
        }
    }
}
