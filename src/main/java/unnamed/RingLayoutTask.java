/*
 * Each run adds a random number of floating clouds or flying items to the layout for the Welcome
 * animator. It then reposts itself on the layout after the box delay while the animator runs.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.Welcome;

/**
 * Adds a random batch of items to the layout, then reposts itself while the animator runs.
 */
public class RingLayoutTask implements Runnable {
    public final Welcome.RefreshAnimator owner;
    public final RelativeLayout layout;

    public RingLayoutTask(Welcome.RefreshAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt(ballCount) yields 0 to ballCount - 1, offset by cloudCount: ballCount 4 and
        // cloudCount 3 give 3 to 6 items. ballCount must be positive or nextInt throws.
        int count = Welcome.RefreshAnimator.getRandom(owner).nextInt(Welcome.RefreshAnimator.getBallCount(owner)) + Welcome.RefreshAnimator.getCloudCount(owner);
        // The started flag picks the kind for the whole batch: items bursting from the centre, or
        // items falling from the top.
        if (Welcome.RefreshAnimator.isStarted(owner)) {
            for (int i = 0; i < count; i++) {
                Welcome.RefreshAnimator.callAddFloatingCloud(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                Welcome.RefreshAnimator.callAddFlyingItem(owner, layout);
            }
        }
        if (Welcome.RefreshAnimator.isRunning(owner)) {
            layout.postDelayed(this, Welcome.RefreshAnimator.getBoxDelay(owner));
        }
    }
}
