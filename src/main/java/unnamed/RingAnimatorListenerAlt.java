/*
 * Opens the box through doOpenBox when the ring animation ends, passing its four stored views, but
 * only if the owner reports running at that moment.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When the ring has grown, opens the box while the animator still runs.
 */
public class RingAnimatorListenerAlt extends AnimatorListenerAdapter {
    public final AdManager.RefreshBoxAnimatorAlt owner;
    public final ViewGroup container;
    public final ImageView ring;
    public final RelativeLayout ringLayer;
    public final ImageView ringLight;

    public RingAnimatorListenerAlt(AdManager.RefreshBoxAnimatorAlt owner, ViewGroup container, ImageView ring, RelativeLayout ringLayer,
            ImageView ringLight) {
        this.owner = owner;
        this.container = container;
        this.ring = ring;
        this.ringLayer = ringLayer;
        this.ringLight = ringLight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This is also reached after a cancel, since onAnimationEnd follows onAnimationCancel, so
        // this check is what keeps a stopped owner from opening the box.
        if (AdManager.RefreshBoxAnimatorAlt.isRunning(owner)) {
            AdManager.RefreshBoxAnimatorAlt.doOpenBox(owner, container, ring, ringLayer, ringLight);
        }
    }
}
