/*
 * Does the same steps on a RefreshBoxAnimatorAlt: it clears the active flag, then fades the ring
 * and its light to transparent over the animator's box offset.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Clears the active flag and fades both ring images out; the fade lasts as long as the lead it
 * was posted with, so it ends when the next step starts.
 */
public class RingCloseRunnableAlt implements Runnable {
    public final AdManager.RefreshBoxAnimatorAlt owner;
    public final ImageView ring;
    public final ImageView ringLight;

    public RingCloseRunnableAlt(AdManager.RefreshBoxAnimatorAlt owner, ImageView ring, ImageView ringLight) {
        this.owner = owner;
        this.ring = ring;
        this.ringLight = ringLight;
    }

    @Override
    public void run() {
        AdManager.RefreshBoxAnimatorAlt.setActive(owner, false);
        // Alpha is only animated down to 0 here, so showing these images again needs their alpha
        // set back above 0.
        ring.animate().alpha(0f).setDuration(AdManager.RefreshBoxAnimatorAlt.getBoxOffset(owner));
        ringLight.animate().alpha(0f).setDuration(AdManager.RefreshBoxAnimatorAlt.getBoxOffset(owner));
    }
}
