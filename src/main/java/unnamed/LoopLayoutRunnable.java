/*
 * Repeating spawner for a BgBitmapMode.BgRefreshAnimator. Each run adds particles while active or
 * flyers otherwise, then posts itself again after the short delay while the animator runs.
 */
package unnamed;

import android.widget.RelativeLayout;

/**
 * Adds a random batch of views to the layout, then reposts itself while the owner runs.
 */
public class LoopLayoutRunnable implements Runnable {
    public final BgBitmapMode.BgRefreshAnimator owner;
    public final RelativeLayout layout;

    public LoopLayoutRunnable(BgBitmapMode.BgRefreshAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt needs a positive bound; a bound of 5 and a base of 5 give 5 to 9 views.
        int count = BgBitmapMode.BgRefreshAnimator.getRandom(owner).nextInt(BgBitmapMode.BgRefreshAnimator.getRingLayers(owner)) + BgBitmapMode.BgRefreshAnimator.getRingCount(owner);
        // The flag picks the kind once for the whole batch.
        if (BgBitmapMode.BgRefreshAnimator.isActive(owner)) {
            for (int i = 0; i < count; i++) {
                BgBitmapMode.BgRefreshAnimator.callAddParticle(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                BgBitmapMode.BgRefreshAnimator.callAddFlyer(owner, layout);
            }
        }
        // The running check comes after the batch, so a run that fires once the animator has
        // stopped still adds its views and only ends the loop.
        if (BgBitmapMode.BgRefreshAnimator.isRunning(owner)) {
            layout.postDelayed(this, BgBitmapMode.BgRefreshAnimator.getShortDelay(owner));
        }
    }
}
