/*
 * Clears the Welcome animator's started flag, then fades the ring and ring-light images to
 * transparent over the animator's ring delay.
 */
package unnamed;

import android.widget.ImageView;

import com.fentalix.vitalcapacity.Welcome;

/**
 * Clears the started flag and fades both ring images out; the fade lasts as long as the lead it
 * was posted with, so it ends when the next step starts.
 */
public class RingDelayedTask implements Runnable {
    public final Welcome.RefreshAnimator owner;
    public final ImageView ring;
    public final ImageView ringLight;

    public RingDelayedTask(Welcome.RefreshAnimator owner, ImageView ring, ImageView ringLight) {
        this.owner = owner;
        this.ring = ring;
        this.ringLight = ringLight;
    }

    @Override
    public void run() {
        // Clearing started switches later RingLayoutTask batches from floating clouds to flying
        // items. That task's repost tests isRunning, so it keeps going.
        Welcome.RefreshAnimator.setStarted(owner, false);
        ring.animate().alpha(0f).setDuration(Welcome.RefreshAnimator.getRingDelay(owner));
        ringLight.animate().alpha(0f).setDuration(Welcome.RefreshAnimator.getRingDelay(owner));
    }
}
