/*
 * Runs after the box's opening frames have had their time. It passes the box view, the
 * controller's drop icons and the controller's ring delay to EffectController.callPlayFrames.
 */
package unnamed;

import android.view.View;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Runs once the box's opening frames have had their time: the box then loops the drop icons.
 */
public class ControllerBoxOpenTask implements Runnable {
    public final CapacityRocketActivity.EffectController owner;
    public final View imageBox;

    public ControllerBoxOpenTask(CapacityRocketActivity.EffectController owner, View imageBox) {
        this.owner = owner;
        this.imageBox = imageBox;
    }

    @Override
    public void run() {
        CapacityRocketActivity.EffectController.callPlayFrames(owner, imageBox, CapacityRocketActivity.EffectController.getDropIcons(owner),
                CapacityRocketActivity.EffectController.getRingDelay(owner));
    }
}
