package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When the ring has grown, opens the box while its animator still runs.
 */
public class RingScaleListener extends AnimatorListenerAdapter {
    public final AbstractChainedSubscriber.RefreshAnimator subscriberAnimator;
    public final ViewGroup rootView;
    public final ImageView ringImage;
    public final RelativeLayout layer;
    public final ImageView boxImage;

    public RingScaleListener(AbstractChainedSubscriber.RefreshAnimator animator, ViewGroup rootView, ImageView ringImage,
            RelativeLayout layer, ImageView boxImage) {
        this.subscriberAnimator = animator;
        this.rootView = rootView;
        this.ringImage = ringImage;
        this.layer = layer;
        this.boxImage = boxImage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (subscriberAnimator != null && AbstractChainedSubscriber.RefreshAnimator.isRunning(subscriberAnimator)) {
            AbstractChainedSubscriber.RefreshAnimator.runOpenBox(subscriberAnimator, rootView, ringImage, layer, boxImage);
        }
    }
}
