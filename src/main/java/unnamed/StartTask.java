package unnamed;

import android.view.ViewGroup;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Runs once the animator's start delay has passed: sends the first burst out from the middle of the
 * container.
 */
public class StartTask implements Runnable {
    public final RocketView.IconRewardAnimator iconAnimator;
    public final RefreshAnimations.RefreshAnimator refreshAnimator;
    public final ViewGroup container;

    public StartTask(RocketView.IconRewardAnimator iconAnimator, ViewGroup container) {
        this.refreshAnimator = null;
        this.iconAnimator = iconAnimator;
        this.container = container;
    }

    public StartTask(RefreshAnimations.RefreshAnimator refreshAnimator, ViewGroup container) {
        this.iconAnimator = null;
        this.refreshAnimator = refreshAnimator;
        this.container = container;
    }

    @Override
    public void run() {
        if (refreshAnimator != null) {
            RefreshAnimations.RefreshAnimator.accessStartStoneAnimation(refreshAnimator, container);
        }
        if (iconAnimator != null) {
            int count = RocketView.IconRewardAnimator.getMinCount(iconAnimator);
            for (int i = 0; i < count; i++) {
                RocketView.IconRewardAnimator.runSpawnIcon(iconAnimator, container);
            }
        }
    }
}
