/*
 * Starts the owner's ring images playing on both the ring and box views, each frame shown for two
 * thirds of the owner's animation delay.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Plays the owner's frame sequence, looping, on both ring views, each frame shown two thirds of
 * the owner's box delay.
 */
public class RingDelayedRunnable implements Runnable {
    public final BgBitmapMode.BgRefreshAnimator owner;
    public final ImageView ring;
    public final ImageView box;

    public RingDelayedRunnable(BgBitmapMode.BgRefreshAnimator owner, ImageView ring, ImageView box) {
        this.owner = owner;
        this.ring = ring;
        this.box = box;
    }

    @Override
    public void run() {
        // The arithmetic is int with the multiply first: an animation delay of 500 gives 1000 / 3
        // = 333 per frame.
        int frameDuration = BgBitmapMode.BgRefreshAnimator.getAnimDelay(owner) * 2 / 3;
        BgBitmapMode.BgRefreshAnimator.callPlayFrames(owner, ring, BgBitmapMode.BgRefreshAnimator.getRingImages(owner), frameDuration);
        BgBitmapMode.BgRefreshAnimator.callPlayFrames(owner, box, BgBitmapMode.BgRefreshAnimator.getRingImages(owner), frameDuration);
    }
}
