/*
 * Ends the loop first, by clearing the running flag, then starts two fades that share getRingGap
 * as their duration and so end together.
 */
package unnamed;

import android.widget.ImageView;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Stops the ring loop and fades the ring and the box out over ringGap ms, so they are gone when
 * the start task runs.
 */
public class BuilderRingHideTask implements Runnable {
    public final CapacityRocketActivity.EffectBuilder owner;
    public final ImageView imageRing;
    public final ImageView imageBox;

    public BuilderRingHideTask(CapacityRocketActivity.EffectBuilder owner, ImageView imageRing, ImageView imageBox) {
        this.owner = owner;
        this.imageRing = imageRing;
        this.imageBox = imageBox;
    }

    @Override
    public void run() {
        // Clearing the flag stops the loop from rescheduling itself; a batch already posted still
        // runs once.
        CapacityRocketActivity.EffectBuilder.setRunning(owner, false);
        // A ViewPropertyAnimator starts on its own on the next frame, so no start() call is
        // needed.
        imageRing.animate().alpha(0f).setDuration(CapacityRocketActivity.EffectBuilder.getRingGap(owner));
        imageBox.animate().alpha(0f).setDuration(CapacityRocketActivity.EffectBuilder.getRingGap(owner));
    }
}
