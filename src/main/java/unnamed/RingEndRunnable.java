/*
 * Starts the owner's animation frame ids playing on both the ring and box views. Both share one
 * per-frame time taken from the owner's short delay.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Plays the owner's frame sequence, looping, on both ring views, each frame shown two thirds of
 * the owner's box delay.
 */
public class RingEndRunnable implements Runnable {
    public final RefreshBitmapHelper.RefreshAnimator owner;
    public final ImageView ring;
    public final ImageView box;

    public RingEndRunnable(RefreshBitmapHelper.RefreshAnimator owner, ImageView ring, ImageView box) {
        this.owner = owner;
        this.ring = ring;
        this.box = box;
    }

    @Override
    public void run() {
        // The multiply and divide are int: a short delay of 300 gives 600 / 3 = 200 per frame, and
        // a fraction is dropped, not rounded.
        int frameDuration = RefreshBitmapHelper.RefreshAnimator.getShortDelay(owner) * 2 / 3;
        RefreshBitmapHelper.RefreshAnimator.runPlayFrames(owner, ring, RefreshBitmapHelper.RefreshAnimator.getAnimationFrameIds(owner), frameDuration);
        RefreshBitmapHelper.RefreshAnimator.runPlayFrames(owner, box, RefreshBitmapHelper.RefreshAnimator.getAnimationFrameIds(owner), frameDuration);
    }
}
