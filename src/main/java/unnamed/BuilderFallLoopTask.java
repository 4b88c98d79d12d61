/*
 * Runs one batch each time. It draws a batch size, adds that many icons, choosing falling or
 * rising by the owner's animating flag, and reschedules itself on the layout after getStartDelay
 * while isRunning holds.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Spawns one batch of icons, falling while the owner animates and rising after, then posts
 * itself again while the owner runs.
 */
public class BuilderFallLoopTask implements Runnable {
    public final CapacityRocketActivity.EffectBuilder owner;
    public final RelativeLayout fallLayout;

    public BuilderFallLoopTask(CapacityRocketActivity.EffectBuilder owner, RelativeLayout fallLayout) {
        this.owner = owner;
        this.fallLayout = fallLayout;
    }

    @Override
    public void run() {
        // nextInt(bubbleCount) gives 0 to bubbleCount - 1, so with bubbleCount 3 and ringCount 2 a
        // batch has 2 to 4 icons. bubbleCount must be positive, or nextInt throws.
        int count = CapacityRocketActivity.EffectBuilder.getRandom(owner).nextInt(CapacityRocketActivity.EffectBuilder.getBubbleCount(owner))
                + CapacityRocketActivity.EffectBuilder.getRingCount(owner);
        // Read once per batch, so every icon in one batch goes the same way even if the flag
        // changes during the loop.
        boolean animating = CapacityRocketActivity.EffectBuilder.isAnimating(owner);
        for (int i = 0; i < count; i++) {
            if (animating) {
                CapacityRocketActivity.EffectBuilder.callAddFallingIcon(owner, fallLayout);
            } else {
                CapacityRocketActivity.EffectBuilder.callAddRisingIcon(owner, fallLayout);
            }
        }
        // Checked after spawning, so a batch that has begun always completes; once the flag is
        // off, no further batch is posted.
        if (CapacityRocketActivity.EffectBuilder.isRunning(owner)) {
            fallLayout.postDelayed(this, CapacityRocketActivity.EffectBuilder.getStartDelay(owner));
        }
    }
}
