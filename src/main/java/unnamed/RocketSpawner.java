/*
 * Spawns a random batch of items into a layout and repeats while its owner runs. Each run adds
 * bubbles if the owner has started and flying items otherwise, then reposts itself on the layout
 * after the owner's bubble delay.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.ResultRocketDialog;

/**
 * Spawner that adds bubbles or flying items and reschedules itself while the owner is running.
 */
public class RocketSpawner implements Runnable {

    public final ResultRocketDialog.ResultAnimator owner;
    public final RelativeLayout layout;

    public RocketSpawner(ResultRocketDialog.ResultAnimator owner,
                  RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // The count is a random value below boxCount plus ringCount; for example, boxCount 3 and
        // ringCount 2 give two to four items.
        int items = ResultRocketDialog.ResultAnimator.getRandom(owner)
                .nextInt(ResultRocketDialog.ResultAnimator.getBoxCount(owner))
                + ResultRocketDialog.ResultAnimator.getRingCount(owner);
        if (ResultRocketDialog.ResultAnimator.isStarted(owner)) {
            for (int i = 0; i < items; i++) {
                ResultRocketDialog.ResultAnimator.accessAddBubble(owner, layout);
            }
        } else {
            for (int i = 0; i < items; i++) {
                ResultRocketDialog.ResultAnimator.accessAddFlyingItem(owner, layout);
            }
        }
        // Checked after spawning, so a stopped owner still gets this batch but no repost.
        if (ResultRocketDialog.ResultAnimator.isRunning(owner)) {
            layout.postDelayed(this, ResultRocketDialog.ResultAnimator.getBubbleDelay(owner));
        }
    }

}
