/*
 * Marks the AdManager box animator inactive, then fades the ring and its light image to
 * transparent over the animator's box offset.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Clears the active flag and fades both ring images out; the fade lasts as long as the lead it
 * was posted with, so it ends when the next step starts.
 */
public class RingCloseRunnable implements Runnable {
    public final AdManager.RefreshBoxAnimator owner;
    public final ImageView ring;
    public final ImageView ringLight;

    public RingCloseRunnable(AdManager.RefreshBoxAnimator owner, ImageView ring, ImageView ringLight) {
        this.owner = owner;
        this.ring = ring;
        this.ringLight = ringLight;
    }

    @Override
    public void run() {
        // The flag changes at once while the fades run asynchronously, so run returns before
        // either image is transparent.
        AdManager.RefreshBoxAnimator.setActive(owner, false);
        ring.animate().alpha(0f).setDuration(AdManager.RefreshBoxAnimator.getBoxOffset(owner));
        ringLight.animate().alpha(0f).setDuration(AdManager.RefreshBoxAnimator.getBoxOffset(owner));
    }
}
