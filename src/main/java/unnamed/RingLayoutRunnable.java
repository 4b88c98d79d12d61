/*
 * Each run draws a random count from the owner's Random and adds that many floating bubbles or
 * falling icons to the layout. It then posts itself again on the layout after the owner's step
 * delay for as long as the owner is running.
 */
package unnamed;

import android.widget.RelativeLayout;

/**
 * Adds a random batch of views to the layout, then reposts itself while the owner runs.
 */
public class RingLayoutRunnable implements Runnable {
    public final RefreshBitmapHelper.RefreshAnimator owner;
    public final RelativeLayout layout;

    public RingLayoutRunnable(RefreshBitmapHelper.RefreshAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt needs a positive bound; a bound of 5 and a base of 5 give 5 to 9 views.
        int count = RefreshBitmapHelper.RefreshAnimator.getRandom(owner).nextInt(RefreshBitmapHelper.RefreshAnimator.getColumns(owner)) + RefreshBitmapHelper.RefreshAnimator.getRows(owner);
        // The flag picks the kind once for the whole batch.
        if (RefreshBitmapHelper.RefreshAnimator.isRefreshing(owner)) {
            for (int i = 0; i < count; i++) {
                RefreshBitmapHelper.RefreshAnimator.runAddFloatingBubble(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                RefreshBitmapHelper.RefreshAnimator.runAddFallingIcon(owner, layout);
            }
        }
        // The check comes after adding, so the run in which the owner stops still adds its batch.
        // Once isRunning is false nothing reposts and the chain ends.
        if (RefreshBitmapHelper.RefreshAnimator.isRunning(owner)) {
            layout.postDelayed(this, RefreshBitmapHelper.RefreshAnimator.getStepDelay(owner));
        }
    }
}
