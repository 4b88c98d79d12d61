/*
 * Clears a RedPacketAnimator's started flag and logs, under the tag refresh, the wall-clock
 * milliseconds since startTime beside the animator's ring delay.
 */
package unnamed;

import android.util.Log;

/**
 * Ends the burst phase: clears the owner's flag, then logs the milliseconds since startTime.
 */
public class RingTimerRunnable implements Runnable {
    public final RedPacketConfig.RedPacketAnimator owner;
    public final long startTime;

    public RingTimerRunnable(RedPacketConfig.RedPacketAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // The flag goes off first. From then on RocketAnimationListener adds no replacement rocket
        // when one finishes, so the rockets die out.
        RedPacketConfig.RedPacketAnimator.setStarted(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",delay=" + RedPacketConfig.RedPacketAnimator.getRingDelay(owner));
    }
}
