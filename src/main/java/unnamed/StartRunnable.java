/*
 * Each constructor fills one owner and nulls the other, so one branch of run does work. With a
 * MainActivity.RefreshController it starts that controller's bubbles in the container; with a
 * RedPacketAnimator it sends out the first wave of rockets.
 */
package unnamed;

import android.view.ViewGroup;

import com.fentalix.vitalcapacity.MainActivity;

/**
 * Starts the bubbles once the ring has had its time.
 */
public class StartRunnable implements Runnable {
    public final MainActivity.RefreshController controller;
    public final RedPacketConfig.RedPacketAnimator packetAnimator;
    public final ViewGroup container;

    public StartRunnable(MainActivity.RefreshController controller, ViewGroup container) {
        this.controller = controller;
        this.packetAnimator = null;
        this.container = container;
    }

    public StartRunnable(RedPacketConfig.RedPacketAnimator packetAnimator, ViewGroup container) {
        this.controller = null;
        this.packetAnimator = packetAnimator;
        this.container = container;
    }

    @Override
    public void run() {
        if (controller != null) {
            MainActivity.RefreshController.callStartBubbles(controller, container);
        }
        // The red packet animator sends out its first rockets.
        if (packetAnimator != null) {
            // This is the whole first wave at once, e.g. a ring count of 6 adds six rockets. After
            // that, RocketAnimationListener adds one rocket for each rocket that finishes, while
            // the animator is started.
            int count = RedPacketConfig.RedPacketAnimator.getRingCount(packetAnimator);
            for (int i = 0; i < count; i++) {
                RedPacketConfig.RedPacketAnimator.addRocket(packetAnimator, container);
            }
        }
    }
}
