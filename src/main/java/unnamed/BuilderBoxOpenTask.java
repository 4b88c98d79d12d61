/*
 * Holds no state of its own. When run, it passes the box view, getDropIcons and getRingDelay from
 * CapacityRocketActivity.EffectBuilder to callPlayFrames.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Runs once the box's opening frames have had their time: the box then loops the drop icons.
 */
public class BuilderBoxOpenTask implements Runnable {
    public final CapacityRocketActivity.EffectBuilder owner;
    public final View imageBox;

    public BuilderBoxOpenTask(CapacityRocketActivity.EffectBuilder owner, View imageBox) {
        this.owner = owner;
        this.imageBox = imageBox;
    }

    @Override
    public void run() {
        // The icons and delay are read when the task runs, not when it is posted, so owner changes
        // in between take effect.
        CapacityRocketActivity.EffectBuilder.callPlayFrames(owner, imageBox, CapacityRocketActivity.EffectBuilder.getDropIcons(owner),
                CapacityRocketActivity.EffectBuilder.getRingDelay(owner));
    }
}
