/*
 * Adds a random batch of spark or flying-icon views to the layout, choosing by the animator's
 * active flag. It reposts itself with the step delay for as long as the animator is running.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.base.MyApp;

import java.util.Random;

/*
 * Repeatedly adds a random number of views to the layout while the animator runs
 */
public class RandomViewSpawner2 implements Runnable {
    public final RelativeLayout layout;
    public final MyApp.RefreshAnimator config;

    public RandomViewSpawner2(MyApp.RefreshAnimator config, RelativeLayout layout) {
        this.config = config;
        this.layout = layout;
    }

    @Override
    public void run() {
        Random rand = MyApp.RefreshAnimator.getRandom(config);
        // The val is drawn from 0 to boxCount minus 1. With boxCount 3 and flyCount 4, count falls
        // between 4 and 6. A bound that is not positive throws IllegalArgumentException.
        int val = rand.nextInt(MyApp.RefreshAnimator.getBoxCount(config));
        int count = val + MyApp.RefreshAnimator.getFlyCount(config);
        if (MyApp.RefreshAnimator.isActive(config)) {
            for (int i = 0; i < count; i++) {
                MyApp.RefreshAnimator.addSpark(config, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                MyApp.RefreshAnimator.addFlyingIcon(config, layout);
            }
        }
        // If this check fails, no further run is scheduled.
        if (MyApp.RefreshAnimator.isRunning(config)) {
            layout.postDelayed(this, MyApp.RefreshAnimator.getStepDelay(config));
        }
    }
}
