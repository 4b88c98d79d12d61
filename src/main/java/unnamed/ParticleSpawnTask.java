/*
 * Adds a random batch of icons to a layout and reposts itself on that layout while the owner keeps
 * running.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

public class ParticleSpawnTask implements Runnable {
    public final RelativeLayout layout;
    public final CapacityRocketActivity.EffectController owner;

    public ParticleSpawnTask(CapacityRocketActivity.EffectController owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    public void run() {
        // Count is a random value in [0, bubbleCount) plus ringCount; e.g. bubbleCount 5 and
        // ringCount 3 give 3 to 7. nextInt throws if bubbleCount is not positive.
        int bubbleCount = CapacityRocketActivity.EffectController.getRandom(this.owner).nextInt(CapacityRocketActivity.EffectController.getBubbleCount(this.owner)) + CapacityRocketActivity.EffectController.getRingCount(this.owner);
        int i = 0;
        // Icons fall while the owner is animating and rise otherwise.
        if (CapacityRocketActivity.EffectController.isAnimating(this.owner)) {
            while (i < bubbleCount) {
                CapacityRocketActivity.EffectController.callAddFallingIcon(this.owner, this.layout);
                i++;
            }
        } else {
            while (i < bubbleCount) {
                CapacityRocketActivity.EffectController.callAddRisingIcon(this.owner, this.layout);
                i++;
            }
        }
        if (CapacityRocketActivity.EffectController.isRunning(this.owner)) {
            // Repeats after the owner's start delay; once isRunning is false the chain stops.
            this.layout.postDelayed(this, CapacityRocketActivity.EffectController.getStartDelay(this.owner));
        }
    }
}
