/*
 * Starts the same frame list on ring and box at the same moment with the same frame time.
 */
package unnamed;

import android.widget.ImageView;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Plays the owner's frame sequence, looping, on both ring views, each frame shown two thirds of
 * the owner's box delay.
 */
public class ShowBoxTask implements Runnable {
    public final RocketView.IconRewardAnimator owner;
    public final ImageView ring;
    public final ImageView box;

    public ShowBoxTask(RocketView.IconRewardAnimator owner, ImageView ring, ImageView box) {
        this.owner = owner;
        this.ring = ring;
        this.box = box;
    }

    @Override
    public void run() {
        // Multiplies before dividing in int arithmetic: a box delay of 300 gives 200, and 100
        // gives 66, because 200 divided by 3 rounds down.
        int frameDuration = RocketView.IconRewardAnimator.getBoxDelay(owner) * 2 / 3;
        RocketView.IconRewardAnimator.runAnimateFrames(owner, ring, RocketView.IconRewardAnimator.getFrameIds(owner), frameDuration);
        RocketView.IconRewardAnimator.runAnimateFrames(owner, box, RocketView.IconRewardAnimator.getFrameIds(owner), frameDuration);
    }
}
