/*
 * Reads the IconRewardAnimator's running state at the moment the task fires, not at posting time.
 * It can only hide the view, so a running owner's view keeps whatever visibility it already had.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Runs just after the box has opened: hides the view if the owner stopped in the meantime.
 */
public class HideIfStoppedTask implements Runnable {
    public final RocketView.IconRewardAnimator owner;
    public final View view;

    public HideIfStoppedTask(RocketView.IconRewardAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (!RocketView.IconRewardAnimator.isRunning(owner)) {
            // GONE also drops the view out of layout, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }
}
