/*
 * When run, it calls the score effects owner's startRingFor with the stored parent. It holds no
 * other state, so the delay it is posted with decides when that step happens.
 */
package unnamed;

import android.view.ViewGroup;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * Runs after the owner's start delay: begins the item phase in the root view.
 */
public class RingStartTask2 implements Runnable {
    public final ScoreRocketDialog.RocketEffects owner;
    public final ViewGroup parent;

    public RingStartTask2(ScoreRocketDialog.RocketEffects owner, ViewGroup parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void run() {
        ScoreRocketDialog.RocketEffects.startRingFor(owner, parent);
    }
}
