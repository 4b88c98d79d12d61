/*
 * Groups a frame-step callback type with a controller that holds one such callback. The static
 * getter lets other code reach the controller's animator through the controller.
 */
package unnamed;

/**
 * Refresh events go through a controller to the animator that draws them.
 */
public class RefreshEvents {

    /**
     * Moves a frame animation one step: from frameIndex towards targetFrame, of totalFrames, at
     * time now.
     */
    public interface FrameAnimator {
        void runAnimatorUpdateTask(int frameIndex, int targetFrame, int totalFrames, float now);
    }

    public static class RefreshController {
        public final FrameAnimator animator;

        public RefreshController(FrameAnimator animator) {
            this.animator = animator;
        }

        /**
         * Reads the field directly, so a null controller throws NullPointerException.
         */
        public static FrameAnimator getAnimator(RefreshController controller) {
            return controller.animator;
        }
    }
}
