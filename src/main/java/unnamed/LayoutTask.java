/*
 * Spawn loop for a RocketView.BoxRewardAnimator. Each run adds a batch through runSpawnIcon while
 * active or runAddFlyingIcon otherwise, then reposts itself after the step delay as long as the
 * animator runs.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Adds a random batch of views to the layout, then reposts itself while the owner runs.
 */
public class LayoutTask implements Runnable {
    public final RocketView.BoxRewardAnimator owner;
    public final RelativeLayout layout;

    public LayoutTask(RocketView.BoxRewardAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt needs a positive bound; a bound of 5 and a base of 5 give 5 to 9 views.
        int count = RocketView.BoxRewardAnimator.getRandom(owner).nextInt(RocketView.BoxRewardAnimator.getMaxCount(owner)) + RocketView.BoxRewardAnimator.getMinCount(owner);
        // The flag picks the kind once for the whole batch.
        if (RocketView.BoxRewardAnimator.isActive(owner)) {
            for (int i = 0; i < count; i++) {
                RocketView.BoxRewardAnimator.runSpawnIcon(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                RocketView.BoxRewardAnimator.runAddFlyingIcon(owner, layout);
            }
        }
        // The check comes after the batch, so a run that fires once the owner has stopped still
        // adds its views and only ends the loop.
        if (RocketView.BoxRewardAnimator.isRunning(owner)) {
            layout.postDelayed(this, RocketView.BoxRewardAnimator.getStepDelay(owner));
        }
    }
}
