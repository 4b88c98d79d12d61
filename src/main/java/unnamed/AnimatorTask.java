/*
 * Holds one animator update's frame index, target frame, frame count and time value so the update
 * can run later as a Runnable. run passes them on unchanged.
 */
package unnamed;

public class AnimatorTask implements Runnable {
    public final RefreshEvents.RefreshController controller;
    public final int frameIndex;
    public final int targetFrame;
    public final int totalFrames;
    public final float now;

    public AnimatorTask(RefreshEvents.RefreshController refreshController, int frameIndex, int targetFrame, int totalFrames, float now) {
        this.controller = refreshController;
        this.frameIndex = frameIndex;
        this.targetFrame = targetFrame;
        this.totalFrames = totalFrames;
        this.now = now;
    }

    @Override
    public void run() {
        // The animator is fetched through the controller's static accessor when the task runs, not
        // when it is built, so the update goes to whatever animator the controller holds at that
        // moment.
        RefreshEvents.RefreshController.getAnimator(this.controller).runAnimatorUpdateTask(this.frameIndex, this.targetFrame, this.totalFrames, this.now);
    }
}
