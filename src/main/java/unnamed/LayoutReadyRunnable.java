/*
 * Repost loop for a BaseActivity.RefreshAnimator. Each run adds a random batch, bubbles or falling
 * items depending on the active flag, and schedules the next run after the short delay while the
 * animator runs.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.base.BaseActivity;

/**
 * Adds a random batch of items to the layout, then reposts itself while the animator runs.
 */
public class LayoutReadyRunnable implements Runnable {
    public final BaseActivity.RefreshAnimator owner;
    public final RelativeLayout layout;

    public LayoutReadyRunnable(BaseActivity.RefreshAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Batch size ranges from getBubbleMaxCount to that plus getFlyingMaxCount minus one, so 3
        // and 6 give 6 to 8; getFlyingMaxCount must be positive for nextInt.
        int count = BaseActivity.RefreshAnimator.getRandom(owner).nextInt(BaseActivity.RefreshAnimator.getFlyingMaxCount(owner)) + BaseActivity.RefreshAnimator.getBubbleMaxCount(owner);
        // The active flag picks the kind for the whole batch: items bursting from the centre, or
        // items falling from the top.
        if (BaseActivity.RefreshAnimator.isActive(owner)) {
            for (int i = 0; i < count; i++) {
                BaseActivity.RefreshAnimator.runAddBubble(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                BaseActivity.RefreshAnimator.runAddFallingItem(owner, layout);
            }
        }
        // A stop takes effect at the next run, which still adds one batch first.
        if (BaseActivity.RefreshAnimator.isRunning(owner)) {
            layout.postDelayed(this, BaseActivity.RefreshAnimator.getShortDelay(owner));
        }
    }
}
