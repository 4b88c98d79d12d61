/*
 * Stores an owner and the four views of the ring effect, and when the ring animation ends passes
 * them to runOpenBox if the owner still runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When the ring has grown, opens the box while the owner still runs.
 */
public class RingBackgroundListener extends AnimatorListenerAdapter {
    public final ToastUtil.RefreshAnimator owner;
    public final ViewGroup parent;
    public final ImageView ringImage;
    public final RelativeLayout ringLayout;
    public final ImageView boxImage;

    public RingBackgroundListener(ToastUtil.RefreshAnimator owner, ViewGroup parent, ImageView ringImage, RelativeLayout ringLayout, ImageView boxImage) {
        this.owner = owner;
        this.parent = parent;
        this.ringImage = ringImage;
        this.ringLayout = ringLayout;
        this.boxImage = boxImage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel; checking isRunning here keeps a stopped owner
        // from going on to the box.
        if (ToastUtil.RefreshAnimator.isRunning(owner)) {
            ToastUtil.RefreshAnimator.runOpenBox(owner, parent, ringImage, ringLayout, boxImage);
        }
    }
}
