/*
 * When run, starts the ring animation on the layout it was given, through
 * Welcome.RefreshAnimator.callStartRingAnimation. It holds nothing but the owner and that layout.
 */
package unnamed;

import android.view.ViewGroup;

import com.fentalix.vitalcapacity.Welcome;

/**
 * Starts the ring animation step once the ring has had its time.
 */
public class DelayedRefreshTask implements Runnable {
    public final Welcome.RefreshAnimator owner;
    public final ViewGroup layout;

    public DelayedRefreshTask(Welcome.RefreshAnimator owner, ViewGroup layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        Welcome.RefreshAnimator.callStartRingAnimation(owner, layout);
    }
}
