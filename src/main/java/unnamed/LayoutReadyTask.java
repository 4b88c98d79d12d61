/*
 * Spawner for ScoreRocketDialog.RocketEffects. Each run adds a random number of float images while
 * active, or rockets otherwise, then reposts after the spawn delay while the effects run.
 */
package unnamed;

import android.widget.RelativeLayout;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * Adds a random batch of items to the layout (the first kind while the first phase lasts, the
 * other after it), then posts itself again while the owner runs.
 */
public class LayoutReadyTask implements Runnable {
    public final ScoreRocketDialog.RocketEffects owner;
    public final RelativeLayout layout;

    public LayoutReadyTask(ScoreRocketDialog.RocketEffects owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // getRingColumns bounds nextInt and must be positive, and getRingRows is the base, so 4
        // columns and 2 rows give 2 to 5 items.
        int count = ScoreRocketDialog.RocketEffects.getRandom(owner).nextInt(ScoreRocketDialog.RocketEffects.getRingColumns(owner)) + ScoreRocketDialog.RocketEffects.getRingRows(owner);
        // Sampled once per run, so each batch is a single kind.
        boolean first = ScoreRocketDialog.RocketEffects.isActive(owner);
        for (int i = 0; i < count; i++) {
            if (first) {
                ScoreRocketDialog.RocketEffects.addFloatImageFor(owner, layout);
            } else {
                ScoreRocketDialog.RocketEffects.addRocketFor(owner, layout);
            }
        }
        // Posts itself again until the owner stops running.
        if (ScoreRocketDialog.RocketEffects.isRunning(owner)) {
            layout.postDelayed(this, ScoreRocketDialog.RocketEffects.getSpawnDelay(owner));
        }
    }
}
