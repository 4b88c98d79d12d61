/*
 * Ends the ring phase: clears the controller's running flag, then starts fades to alpha 0 on both
 * the ring and the box.
 */
package unnamed;

import android.widget.ImageView;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Stops the ring loop and fades the ring and the box out over ringGap ms, so they are gone when
 * the start task runs.
 */
public class ControllerRingHideTask implements Runnable {
    public final CapacityRocketActivity.EffectController owner;
    public final ImageView imageRing;
    public final ImageView imageBox;

    public ControllerRingHideTask(CapacityRocketActivity.EffectController owner, ImageView imageRing, ImageView imageBox) {
        this.owner = owner;
        this.imageRing = imageRing;
        this.imageBox = imageBox;
    }

    @Override
    public void run() {
        // With running cleared, a ring animation that ends after this point no longer opens the
        // box, because ControllerRingListener checks the flag.
        CapacityRocketActivity.EffectController.setRunning(owner, false);
        // A ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
        imageRing.animate().alpha(0f).setDuration(CapacityRocketActivity.EffectController.getRingGap(owner));
        imageBox.animate().alpha(0f).setDuration(CapacityRocketActivity.EffectController.getRingGap(owner));
    }
}
