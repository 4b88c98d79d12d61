/*
 * Serves two owners; each constructor sets one and leaves the other null. run clears that owner's
 * flag and logs the elapsed time beside the delay that owner reports.
 */
package unnamed;

import android.util.Log;

/**
 * Ends the burst phase: clears the animator's flag, then logs the milliseconds since startTime.
 */
public class BurstEndRunnable implements Runnable {
    /**
     * At most one of these two fields is non-null; run checks both, so only the set owner's branch
     * runs.
     */
    public final BgBitmapMode.BgRefreshAnimator bgAnimator;
    public final ToastUtil.RefreshAnimator toastAnimator;
    public final long startTime;

    public BurstEndRunnable(BgBitmapMode.BgRefreshAnimator bgAnimator, long startTime) {
        this.toastAnimator = null;
        this.bgAnimator = bgAnimator;
        this.startTime = startTime;
    }

    public BurstEndRunnable(ToastUtil.RefreshAnimator toastAnimator, long startTime) {
        this.bgAnimator = null;
        this.toastAnimator = toastAnimator;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // ToastUtil path: setStarted(false), then the elapsed time beside getLoopDuration.
        if (toastAnimator != null) {
            ToastUtil.RefreshAnimator.setStarted(toastAnimator, false);
            Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",loopDuration=" + ToastUtil.RefreshAnimator.getLoopDuration(toastAnimator));
        }
        // BgBitmapMode path: setActive(false), then the elapsed time beside getLoopDelay; in both
        // paths the flag is cleared before the log line.
        if (bgAnimator != null) {
            BgBitmapMode.BgRefreshAnimator.setActive(bgAnimator, false);
            Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",delay=" + BgBitmapMode.BgRefreshAnimator.getLoopDelay(bgAnimator));
        }
    }
}
