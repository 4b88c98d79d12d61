/*
 * Holds the controller and the group until a handler runs it, then starts the falling loop in that
 * group through EffectController.callStartFallingLoop.
 */
package unnamed;

import android.view.ViewGroup;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Runs delay ms after start: the falling loop begins in the group.
 */
public class ControllerStartTask implements Runnable {
    public final CapacityRocketActivity.EffectController owner;
    public final ViewGroup groupView;

    public ControllerStartTask(CapacityRocketActivity.EffectController owner, ViewGroup groupView) {
        this.owner = owner;
        this.groupView = groupView;
    }

    @Override
    public void run() {
        CapacityRocketActivity.EffectController.callStartFallingLoop(owner, groupView);
    }
}
