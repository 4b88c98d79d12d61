/*
 * Listens for the end of an animation. It then passes the container, ring, ring layer and ring
 * light to the owner's open-box step, but only if the owner still reports running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.base.BaseActivity;

/**
 * When the ring has grown, opens the box while the animator still runs.
 */
public class RingEndListener extends AnimatorListenerAdapter {
    public final BaseActivity.RefreshAnimator owner;
    public final ViewGroup container;
    public final ImageView ring;
    public final RelativeLayout ringLayer;
    public final ImageView ringLight;

    public RingEndListener(BaseActivity.RefreshAnimator owner, ViewGroup container, ImageView ring, RelativeLayout ringLayer,
            ImageView ringLight) {
        this.owner = owner;
        this.container = container;
        this.ring = ring;
        this.ringLayer = ringLayer;
        this.ringLight = ringLight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires when the animation is cancelled, so this check is what keeps a
        // stopped owner from opening the box.
        if (BaseActivity.RefreshAnimator.isRunning(owner)) {
            BaseActivity.RefreshAnimator.runOpenBox(owner, container, ring, ringLayer, ringLight);
        }
    }
}
