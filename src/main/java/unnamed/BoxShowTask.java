/*
 * One run starts the same frame list twice, first on the ring and then on the box, each time
 * through RocketView.BoxRewardAnimator.runAnimateFrames.
 */
package unnamed;

import android.widget.ImageView;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Plays the owner's frame sequence, looping, on both ring views, each frame shown two thirds of
 * the owner's box delay.
 */
public class BoxShowTask implements Runnable {
    public final RocketView.BoxRewardAnimator owner;
    public final ImageView ring;
    public final ImageView box;

    public BoxShowTask(RocketView.BoxRewardAnimator owner, ImageView ring, ImageView box) {
        this.owner = owner;
        this.ring = ring;
        this.box = box;
    }

    @Override
    public void run() {
        // Integer math, multiplying before dividing: a box delay of 300 gives 600 / 3 = 200 ms,
        // and 100 gives 66, with the remainder dropped.
        int frameDuration = RocketView.BoxRewardAnimator.getBoxDelay(owner) * 2 / 3;
        // Both calls get the same frames and duration and start back to back, so the two views
        // stay in step.
        RocketView.BoxRewardAnimator.runAnimateFrames(owner, ring, RocketView.BoxRewardAnimator.getFrameIds(owner), frameDuration);
        RocketView.BoxRewardAnimator.runAnimateFrames(owner, box, RocketView.BoxRewardAnimator.getFrameIds(owner), frameDuration);
    }
}
