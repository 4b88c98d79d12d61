package unnamed;

import android.view.View;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class OpenBoxRunnable implements Runnable {
    public final AbstractChainedSubscriber.RefreshAnimator subscriberAnimator;
    public final View boxImage;

    public OpenBoxRunnable(AbstractChainedSubscriber.RefreshAnimator animator, View boxImage) {
        this.subscriberAnimator = animator;
        this.boxImage = boxImage;
    }

    @Override
    public void run() {
        if (subscriberAnimator != null) {
            AbstractChainedSubscriber.RefreshAnimator.runPlayFrames(subscriberAnimator, boxImage,
                    AbstractChainedSubscriber.RefreshAnimator.getFrameIds(subscriberAnimator),
                    AbstractChainedSubscriber.RefreshAnimator.getBoxDuration(subscriberAnimator));
        }
    }
}
