/*
 * Spawn loop for a MainActivity.RefreshController. Each run adds a random batch to the layout
 * through the controller, then reposts itself with the fly delay while the controller runs.
 * Batches therefore keep arriving on the UI thread until it stops.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.MainActivity;

/**
 * Adds a random batch of items to the layout, then reposts itself while the animator runs.
 */
public class LayoutPostRunnable implements Runnable {
    public final MainActivity.RefreshController owner;
    public final RelativeLayout layout;

    public LayoutPostRunnable(MainActivity.RefreshController owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // The count runs from getBubbleCount to getBubbleCount plus getRingCount minus one, so a
        // ring count of 4 and a bubble count of 3 give 3 to 6; getRingCount must be positive.
        int count = MainActivity.RefreshController.getRandom(owner).nextInt(MainActivity.RefreshController.getRingCount(owner)) + MainActivity.RefreshController.getBubbleCount(owner);
        // The active flag picks the kind for the whole batch: items bursting from the centre, or
        // items falling from the top.
        if (MainActivity.RefreshController.isActive(owner)) {
            for (int i = 0; i < count; i++) {
                MainActivity.RefreshController.callAddBubble(owner, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                MainActivity.RefreshController.callAddFlyingItem(owner, layout);
            }
        }
        if (MainActivity.RefreshController.isRunning(owner)) {
            layout.postDelayed(this, MainActivity.RefreshController.getFlyDelay(owner));
        }
    }
}
