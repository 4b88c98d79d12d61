/*
 * A posted step of BaseActivity.RefreshAnimator. It takes its frames and frame time from the owner
 * when it runs.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.base.BaseActivity;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class ShowViewRunnable implements Runnable {
    public final BaseActivity.RefreshAnimator owner;
    public final View box;

    public ShowViewRunnable(BaseActivity.RefreshAnimator owner, View box) {
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void run() {
        // The box is shown before its frames start, so the first open frame is seen rather than
        // skipped.
        box.setVisibility(View.VISIBLE);
        BaseActivity.RefreshAnimator.runPlayFrames(owner, box, BaseActivity.RefreshAnimator.getFrameIds(owner), BaseActivity.RefreshAnimator.getStepDelay(owner));
    }
}
