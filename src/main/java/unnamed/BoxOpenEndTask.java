/*
 * Checks RocketView.BoxRewardAnimator.isRunning once, when run; while the owner is running the
 * view keeps its visibility.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Runs just after the box has opened: hides the view if the owner stopped in the meantime.
 */
public class BoxOpenEndTask implements Runnable {
    public final RocketView.BoxRewardAnimator owner;
    public final View view;

    public BoxOpenEndTask(RocketView.BoxRewardAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (!RocketView.BoxRewardAnimator.isRunning(owner)) {
            // GONE rather than INVISIBLE, so the view also gives up its layout space; it stays
            // attached to its parent.
            view.setVisibility(View.GONE);
        }
    }
}
