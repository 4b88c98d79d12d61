package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LayoutAddRunnable implements Runnable {
    public final FloatingEffect.FloatingAnimator helper;
    public final RelativeLayout layout;

    public LayoutAddRunnable(FloatingEffect.FloatingAnimator helper,
        RelativeLayout draggableLayout) {
        this.helper = helper;
        this.layout = draggableLayout;
    }

    @Override
    public void run() {
        // Count is random in [ringCount, ringCount + boxCount - 1], e.g. boxCount 3 and ringCount
        // 2 give 2 to 4. nextInt throws unless boxCount is positive.
        int i = FloatingEffect.FloatingAnimator.getRandom(helper).nextInt(FloatingEffect.FloatingAnimator.getBoxCount(helper))
                + FloatingEffect.FloatingAnimator.getRingCount(helper);
        if (FloatingEffect.FloatingAnimator.isStarted(helper)) {

            for (int j = 0; j < i; j++) {
                FloatingEffect.FloatingAnimator.addFloatingImage(helper, (ViewGroup) this.layout);
            }
        }
        else {

            for (int j = 0; j < i; j++) {
                FloatingEffect.FloatingAnimator.addFlyingImage(helper, layout);
            }
        }

        // Reschedules itself while the animator keeps running.
        if (FloatingEffect.FloatingAnimator.isRunning(helper)) {
            this.layout.postDelayed(this, FloatingEffect.FloatingAnimator.getStepDelay(helper));
        }
    }
}
