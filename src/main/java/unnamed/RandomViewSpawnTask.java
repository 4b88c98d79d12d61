/*
 * Adds a random number of views to the layout on each run, either sparks or flying icons depending
 * on the animator's active flag. It then posts itself again after the animator's step delay while
 * the animator reports that it is running.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.base.MyApp;

import java.util.Random;

/*
 * Repeatedly adds a random number of views to the layout while the animator runs
 */
public class RandomViewSpawnTask implements Runnable {
    public final RelativeLayout layout;
    public final MyApp.RefreshAnimator config;

    public RandomViewSpawnTask(MyApp.RefreshAnimator config, RelativeLayout layout) {
        this.config = config;
        this.layout = layout;
    }

    @Override
    public void run() {
        Random rand = MyApp.RefreshAnimator.getRandom(config);
        // The count ranges from flyCount to flyCount plus boxCount minus one. For example,
        // boxCount 5 and flyCount 2 give 2 to 6. A boxCount of zero or below makes nextInt throw.
        int count = rand.nextInt(MyApp.RefreshAnimator.getBoxCount(config)) + MyApp.RefreshAnimator.getFlyCount(config);
        boolean active = MyApp.RefreshAnimator.isActive(config);
        if(active) {
            for (int i = 0; i < count; i++) {
                MyApp.RefreshAnimator.addSpark(config, layout);
            }
        }
        else{
            for(int i=0; i<count; i++){
                MyApp.RefreshAnimator.addFlyingIcon(config, layout);
            }
        }

        // Once isRunning turns false, this run is the last one.
        if(MyApp.RefreshAnimator.isRunning(config)) {
            layout.postDelayed(this, MyApp.RefreshAnimator.getStepDelay(config));
        }
    }


}
