package unnamed;

import android.widget.RelativeLayout;

/**
 * Adds a random batch of items to the layout, then reposts itself while the animator runs.
 */
public class RandomViewSpawner implements Runnable {
    public final AdManager.RefreshBoxAnimator owner;
    public final RelativeLayout layout;

    public RandomViewSpawner(AdManager.RefreshBoxAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        int count = AdManager.RefreshBoxAnimator.getRandom(owner).nextInt(AdManager.RefreshBoxAnimator.getFlyingCount(owner)) + AdManager.RefreshBoxAnimator.getRingCount(owner);
        // The active flag picks the kind for the whole batch: items bursting from the centre, or
        // items falling from the top.
        if (AdManager.RefreshBoxAnimator.isActive(owner)) {
            for (int i = 0; i < count; i++) {
                AdManager.RefreshBoxAnimator.doAddFlyingImage(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                AdManager.RefreshBoxAnimator.doAddFallingItem(owner, layout);
            }
        }
        if (AdManager.RefreshBoxAnimator.isRunning(owner)) {
            layout.postDelayed(this, AdManager.RefreshBoxAnimator.getStartDelay(owner));
        }
    }
}
