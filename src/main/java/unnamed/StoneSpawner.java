package unnamed;

import android.widget.RelativeLayout;

/**
 * Adds a random batch of items to the layout (the first kind while the first phase lasts, the
 * other after it), then posts itself again while the owner runs.
 */
public class StoneSpawner implements Runnable {
    public final RefreshAnimations.RefreshAnimator owner;
    public final RelativeLayout layout;

    public StoneSpawner(RefreshAnimations.RefreshAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        int count = RefreshAnimations.RefreshAnimator.getRandom(owner).nextInt(RefreshAnimations.RefreshAnimator.getStoneCount(owner)) + RefreshAnimations.RefreshAnimator.getBubbleCount(owner);
        boolean first = RefreshAnimations.RefreshAnimator.isActive(owner);
        for (int i = 0; i < count; i++) {
            if (first) {
                RefreshAnimations.RefreshAnimator.accessAddBubble(owner, layout);
            } else {
                RefreshAnimations.RefreshAnimator.accessAddStone(owner, layout);
            }
        }
        // Posts itself again until the owner stops running.
        if (RefreshAnimations.RefreshAnimator.isRunning(owner)) {
            layout.postDelayed(this, RefreshAnimations.RefreshAnimator.getPauseDuration(owner));
        }
    }
}
