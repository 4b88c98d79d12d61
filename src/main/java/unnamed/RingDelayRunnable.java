/*
 * Marks the MyApp refresh animator inactive, then fades the ring and ring-light images to
 * transparent. Each fade lasts the animator's scale lead time.
 */
package unnamed;

import android.widget.ImageView;

import com.fentalix.vitalcapacity.base.MyApp;

/**
 * Clears the active flag and fades both ring images out; the fade lasts as long as the lead it
 * was posted with, so it ends when the next step starts.
 */
public class RingDelayRunnable implements Runnable {
    public final MyApp.RefreshAnimator owner;
    public final ImageView ring;
    public final ImageView ringLight;

    public RingDelayRunnable(MyApp.RefreshAnimator owner, ImageView ring, ImageView ringLight) {
        this.owner = owner;
        this.ring = ring;
        this.ringLight = ringLight;
    }

    @Override
    public void run() {
        MyApp.RefreshAnimator.setActive(owner, false);
        // animate() is a View call, so this task must run on the UI thread that owns these images.
        ring.animate().alpha(0f).setDuration(MyApp.RefreshAnimator.getScaleLeadTime(owner));
        ringLight.animate().alpha(0f).setDuration(MyApp.RefreshAnimator.getScaleLeadTime(owner));
    }
}
