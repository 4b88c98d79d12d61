/*
 * Spawns items in batches on the layout's message queue. Each run reads its counts, kind and delay
 * from the BackDialog.RefreshAnimator owner at that moment, so changes to the owner take effect on
 * the next batch.
 */
package unnamed;

import android.widget.RelativeLayout;
import com.fentalix.vitalcapacity.base.BackDialog;

/**
 * Adds a random batch of items to the layout (the first kind while the first phase lasts, the
 * other after it), then posts itself again while the owner runs.
 */
public class SpawnBubblesTask implements Runnable {
    public final BackDialog.RefreshAnimator owner;
    public final RelativeLayout layout;

    public SpawnBubblesTask(BackDialog.RefreshAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt(b) gives 0 to b-1, so a bubble count of 5 and a confetti count of 3 give 3 to 7
        // items. The bubble count must be positive or nextInt throws.
        int count = BackDialog.RefreshAnimator.getRandom(owner).nextInt(BackDialog.RefreshAnimator.getBubbleCount(owner)) + BackDialog.RefreshAnimator.getConfettiCount(owner);
        // Read once before the loop, so a whole batch is one kind even if the flag changes while
        // it is being spawned.
        boolean first = BackDialog.RefreshAnimator.isReady(owner);
        for (int i = 0; i < count; i++) {
            if (first) {
                BackDialog.RefreshAnimator.callSpawnConfetti(owner, layout);
            } else {
                BackDialog.RefreshAnimator.callSpawnBubble(owner, layout);
            }
        }
        // Posts itself again until the owner stops running.
        if (BackDialog.RefreshAnimator.isRunning(owner)) {
            // The same instance is reposted, so layout.removeCallbacks(this) cancels the pending
            // run.
            layout.postDelayed(this, BackDialog.RefreshAnimator.getDelayStep(owner));
        }
    }
}
