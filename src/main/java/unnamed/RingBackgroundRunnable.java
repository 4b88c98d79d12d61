/*
 * Posted as one step of a ring animation, it acts for whichever animator kind it was built with.
 * For a ToastUtil animator it clears the running flag and fades both views to transparent. For a
 * BackgroundRenderer animator it starts the same frame ids on both views with a shared per-frame
 * time.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Plays the animator's frame sequence, looping, on both ring views, each frame shown two thirds of
 * the animator's box delay.
 */
public class RingBackgroundRunnable implements Runnable {
    /**
     * Each constructor sets exactly one of the two animator fields and leaves the other null, and
     * run uses that null to pick its branch.
     */
    public final BackgroundRenderer.RefreshAnimator rendererAnimator;
    public final ToastUtil.RefreshAnimator toastAnimator;
    public final ImageView ring;
    public final ImageView box;

    public RingBackgroundRunnable(BackgroundRenderer.RefreshAnimator rendererAnimator, ImageView ring, ImageView box) {
        this.toastAnimator = null;
        this.rendererAnimator = rendererAnimator;
        this.ring = ring;
        this.box = box;
    }

    public RingBackgroundRunnable(ToastUtil.RefreshAnimator toastAnimator, ImageView ring, ImageView box) {
        this.rendererAnimator = null;
        this.toastAnimator = toastAnimator;
        this.ring = ring;
        this.box = box;
    }

    @Override
    public void run() {
        // ToastUtil's animator: stops it and fades both ring views out.
        if (toastAnimator != null) {
            ToastUtil.RefreshAnimator.setRunning(toastAnimator, false);
            // ViewPropertyAnimator starts by itself on the next frame, so no start call follows;
            // both fades last the animator's box delay.
            ring.animate().alpha(0f).setDuration(ToastUtil.RefreshAnimator.getBoxDelay(toastAnimator));
            box.animate().alpha(0f).setDuration(ToastUtil.RefreshAnimator.getBoxDelay(toastAnimator));
        }
        if (rendererAnimator != null) {
            // Multiplying before dividing truncates only once: a shake duration of 500 gives 1000
            // / 3 = 333, where 500 / 3 * 2 would give 332.
            int frameDuration = BackgroundRenderer.RefreshAnimator.getShakeDuration(rendererAnimator) * 2 / 3;
            BackgroundRenderer.RefreshAnimator.callPlayFrames(rendererAnimator, ring, BackgroundRenderer.RefreshAnimator.getBackgroundFrameIds(rendererAnimator), frameDuration);
            BackgroundRenderer.RefreshAnimator.callPlayFrames(rendererAnimator, box, BackgroundRenderer.RefreshAnimator.getBackgroundFrameIds(rendererAnimator), frameDuration);
        }
    }
}
