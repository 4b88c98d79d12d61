package unnamed;

import android.widget.RelativeLayout;

import java.util.Random;

/*
 * Repeatedly adds a random number of views to the layout while the animator runs
 */
public class RandomViewSpawner2 implements Runnable {
    public final RelativeLayout layout;
    public final ParticleEffects.SpawnAnimator config;

    public RandomViewSpawner2(ParticleEffects.SpawnAnimator config, RelativeLayout layout) {
        this.config = config;
        this.layout = layout;
    }

    @Override
    public void run() {
        Random rand = ParticleEffects.SpawnAnimator.getRandom(config);
        // nextInt throws if the box count is not positive. The result lies in 0..boxCount-1.
        int val = rand.nextInt(ParticleEffects.SpawnAnimator.getBoxCount(config));
        // The fly count acts as a floor. For example, boxCount 5 and flyCount 3 give 3 to 7 views
        // per step.
        int count = val + ParticleEffects.SpawnAnimator.getFlyCount(config);
        if (ParticleEffects.SpawnAnimator.isActive(config)) {
            for (int i = 0; i < count; i++) {
                ParticleEffects.SpawnAnimator.addSpark(config, layout);
            }
        } else {
            for (int i = 0; i < count; i++) {
                ParticleEffects.SpawnAnimator.addFlyingIcon(config, layout);
            }
        }
        // Reschedules itself only while running, so clearing that state ends the loop after the
        // current batch.
        if (ParticleEffects.SpawnAnimator.isRunning(config)) {
            layout.postDelayed(this, ParticleEffects.SpawnAnimator.getStepDelay(config));
        }
    }
}
