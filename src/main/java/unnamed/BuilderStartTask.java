/*
 * Holds only its owner and the group, and starts the falling loop by passing that group to
 * CapacityRocketActivity.EffectBuilder.callStartFallingLoop.
 */
package unnamed;

import android.view.ViewGroup;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Runs delay ms after start: the falling loop begins in the group.
 */
public class BuilderStartTask implements Runnable {
    public final CapacityRocketActivity.EffectBuilder owner;
    public final ViewGroup groupView;

    public BuilderStartTask(CapacityRocketActivity.EffectBuilder owner, ViewGroup groupView) {
        this.owner = owner;
        this.groupView = groupView;
    }

    @Override
    public void run() {
        // The group given here is the one the loop spawns its icons into.
        CapacityRocketActivity.EffectBuilder.callStartFallingLoop(owner, groupView);
    }
}
