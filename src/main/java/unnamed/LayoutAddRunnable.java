/*
 * A self-rescheduling step that adds images to a RelativeLayout and posts itself again on that
 * layout while its RefreshConstants.RefreshAnimator keeps running. Each run picks a count, then
 * adds floating images if the animator has started and flying images otherwise.
 */
package unnamed;

import android.widget.RelativeLayout;

public class LayoutAddRunnable implements Runnable {
    public final RefreshConstants.RefreshAnimator helper;
    public final RelativeLayout layout;

    public LayoutAddRunnable(RefreshConstants.RefreshAnimator helper,
        RelativeLayout draggableLayout) {
        this.helper = helper;
        this.layout = draggableLayout;
    }

    @Override
    public void run() {
        // nextInt(boxCount) gives 0 to boxCount-1, so with boxCount 3 and ringCount 2 each run
        // adds 2 to 4 images; a boxCount of zero or less makes nextInt throw.
        int i = RefreshConstants.RefreshAnimator.getRandom(helper).nextInt(RefreshConstants.RefreshAnimator.getBoxCount(helper))
                + RefreshConstants.RefreshAnimator.getRingCount(helper);
        if (RefreshConstants.RefreshAnimator.isStarted(helper)) {

            for (int j = 0; j < i; j++) {
                RefreshConstants.RefreshAnimator.invokeAddFloatingImage(helper, this.layout);
            }
        }
        else {

            for (int j = 0; j < i; j++) {
                RefreshConstants.RefreshAnimator.invokeAddFlyingImage(helper, layout);
            }
        }

        // Reschedules itself while the animator keeps running.
        if (RefreshConstants.RefreshAnimator.isRunning(helper)) {
            this.layout.postDelayed(this, RefreshConstants.RefreshAnimator.getStepDelay(helper));
        }
    }
}
