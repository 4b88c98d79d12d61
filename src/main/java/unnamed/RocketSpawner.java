package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.ResulRockettDialog;

/**
 * Spawner that adds bubbles or flying items and reschedules itself while the owner is running.
 */
public class RocketSpawner implements Runnable {

    public final ResulRockettDialog.ResultAnimator owner;
    public final RelativeLayout layout;

    public RocketSpawner(ResulRockettDialog.ResultAnimator owner,
                  RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Count is nextInt(boxCount) plus ringCount, e.g. boxCount 3 and ringCount 2 give 2 to 4
        // items; boxCount must be positive or nextInt throws.
        int items = ResulRockettDialog.ResultAnimator.getRandom(owner)
                .nextInt(ResulRockettDialog.ResultAnimator.getBoxCount(owner))
                + ResulRockettDialog.ResultAnimator.getRingCount(owner);
        if (ResulRockettDialog.ResultAnimator.isStarted(owner)) {
            for (int i = 0; i < items; i++) {
                ResulRockettDialog.ResultAnimator.accessAddBubble(owner, (ViewGroup) layout);
            }
        } else {
            for (int i = 0; i < items; i++) {
                ResulRockettDialog.ResultAnimator.accessAddFlyingItem(owner, layout);
            }
        }
        // Reschedules itself on the layout; the loop ends once isRunning is false.
        if (ResulRockettDialog.ResultAnimator.isRunning(owner)) {
            layout.postDelayed(this, ResulRockettDialog.ResultAnimator.getBubbleDelay(owner));
        }
    }

}
