/*
 * Starts the owner's background frame ids on both the ring and the box view. Both use one
 * per-frame time derived from the owner's shake duration.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Plays the owner's frame sequence, looping, on both ring views, each frame shown two thirds of
 * the owner's box delay.
 */
public class RingBackgroundRunnableAlt implements Runnable {
    public final BackgroundRenderer.RefreshAnimatorAlt owner;
    public final ImageView ring;
    public final ImageView box;

    public RingBackgroundRunnableAlt(BackgroundRenderer.RefreshAnimatorAlt owner, ImageView ring, ImageView box) {
        this.owner = owner;
        this.ring = ring;
        this.box = box;
    }

    @Override
    public void run() {
        // The arithmetic is int with the multiply first: 300 gives 600 / 3 = 200 per frame, and
        // any fraction is dropped.
        int frameDuration = BackgroundRenderer.RefreshAnimatorAlt.getShakeDuration(owner) * 2 / 3;
        BackgroundRenderer.RefreshAnimatorAlt.callPlayFrames(owner, ring, BackgroundRenderer.RefreshAnimatorAlt.getBackgroundFrameIds(owner), frameDuration);
        BackgroundRenderer.RefreshAnimatorAlt.callPlayFrames(owner, box, BackgroundRenderer.RefreshAnimatorAlt.getBackgroundFrameIds(owner), frameDuration);
    }
}
