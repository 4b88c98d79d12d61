/*
 * Spawns batches for RocketView.IconRewardAnimator on the layout's message queue. Each run adds
 * between min and min+max-1 views, with isActive choosing spawned or flying icons. It then
 * schedules itself again after the step delay; once isRunning is false, no further batch is added.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Adds a random batch of views to the layout, then reposts itself while the owner runs.
 */
public class SpawnTask implements Runnable {
    public final RocketView.IconRewardAnimator owner;
    public final RelativeLayout layout;

    public SpawnTask(RocketView.IconRewardAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt needs a positive bound; a bound of 5 and a base of 5 give 5 to 9 views.
        int count = RocketView.IconRewardAnimator.getRandom(owner).nextInt(RocketView.IconRewardAnimator.getMaxCount(owner)) + RocketView.IconRewardAnimator.getMinCount(owner);
        // The flag picks the kind once for the whole batch.
        if (RocketView.IconRewardAnimator.isActive(owner)) {
            for (int i = 0; i < count; i++) {
                RocketView.IconRewardAnimator.runSpawnIcon(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                RocketView.IconRewardAnimator.runAddFlyingIcon(owner, layout);
            }
        }
        // Checked after the batch, so a run already under way finishes its batch even if the owner
        // stopped meanwhile.
        if (RocketView.IconRewardAnimator.isRunning(owner)) {
            // The same instance is reposted, so layout.removeCallbacks(this) cancels the chain.
            layout.postDelayed(this, RocketView.IconRewardAnimator.getStepDelay(owner));
        }
    }
}
