/*
 * Spawns the opening burst for RocketView.BoxRewardAnimator in one pass. It does not repost
 * itself.
 */
package unnamed;

import android.view.ViewGroup;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Runs once the owner's start delay has passed: sends the first burst out from the middle of the
 * container.
 */
public class StartDelayTask implements Runnable {
    public final RocketView.BoxRewardAnimator owner;
    public final ViewGroup container;

    public StartDelayTask(RocketView.BoxRewardAnimator owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        // getMinCount is the exact size, with no random spread, so a minimum of 5 always spawns 5
        // icons.
        int count = RocketView.BoxRewardAnimator.getMinCount(owner);
        for (int i = 0; i < count; i++) {
            RocketView.BoxRewardAnimator.runSpawnIcon(owner, container);
        }
    }
}
