/*
 * Timeout callback for a CapacityRocketActivity.EffectController: it marks the controller as no
 * longer animating, then logs under "refresh" the milliseconds since startTime together with the
 * controller's fall timeout.
 */
package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

public class ProgressLogger implements Runnable {
    public final CapacityRocketActivity.EffectController owner;
    public final long startTime;

    public ProgressLogger(CapacityRocketActivity.EffectController controller, long startTime) {
        this.owner = controller;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        CapacityRocketActivity.EffectController.setAnimating(this.owner, false);
        Log.i("refresh",
              "t2=" + (System.currentTimeMillis() - this.startTime) + ",flowHeartDuration=" + CapacityRocketActivity.EffectController.getFallTimeout(
                this.owner));
    }
}
