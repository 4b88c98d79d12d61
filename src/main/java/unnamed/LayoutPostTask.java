/*
 * Repeating spawner for a CommentRocketDialog.RocketAnimator that adds a random batch per run,
 * bubbles while active and flying rockets otherwise, and waits the bubble interval between runs.
 */
package unnamed;

import android.widget.RelativeLayout;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * Adds a random batch of items to the layout (the first kind while the first phase lasts, the
 * other after it), then posts itself again while the owner runs.
 */
public class LayoutPostTask implements Runnable {
    public final CommentRocketDialog.RocketAnimator owner;
    public final RelativeLayout layout;

    public LayoutPostTask(CommentRocketDialog.RocketAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // getBoxCount is the nextInt bound and must be positive; with a box count of 5 and a ring
        // count of 1 the batch is 1 to 5.
        int count = CommentRocketDialog.RocketAnimator.getRandom(owner).nextInt(CommentRocketDialog.RocketAnimator.getBoxCount(owner)) + CommentRocketDialog.RocketAnimator.getRingCount(owner);
        // Read once, so one batch never mixes kinds.
        boolean first = CommentRocketDialog.RocketAnimator.isActive(owner);
        for (int i = 0; i < count; i++) {
            if (first) {
                CommentRocketDialog.RocketAnimator.dispatchAddBubble(owner, layout);
            } else {
                CommentRocketDialog.RocketAnimator.dispatchAddFlyingRocket(owner, layout);
            }
        }
        // Posts itself again until the owner stops running.
        if (CommentRocketDialog.RocketAnimator.isRunning(owner)) {
            // A run that fires after the owner stopped still adds its batch; only this repost is
            // skipped.
            layout.postDelayed(this, CommentRocketDialog.RocketAnimator.getBubbleInterval(owner));
        }
    }
}
