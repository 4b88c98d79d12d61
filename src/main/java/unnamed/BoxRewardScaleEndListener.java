/*
 * Only onAnimationEnd is overridden. It logs, then passes the container, ring, ring layout and box
 * to RocketView.BoxRewardAnimator.runOpenBox, gated by isRunning.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * When the ring has grown to full size, opens the box, unless the owner has stopped meanwhile.
 */
public class BoxRewardScaleEndListener extends AnimatorListenerAdapter {
    public final RocketView.BoxRewardAnimator owner;
    public final ViewGroup container;
    public final ImageView ring;
    public final RelativeLayout ringLayout;
    public final ImageView box;

    public BoxRewardScaleEndListener(RocketView.BoxRewardAnimator owner, ViewGroup container, ImageView ring, RelativeLayout ringLayout, ImageView box) {
        this.owner = owner;
        this.container = container;
        this.ring = ring;
        this.ringLayout = ringLayout;
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Logged on every end, including ends after which the box is not opened.
        Log.i("refresh", "onAnimationEnd");
        // onAnimationEnd also fires after an Animator is cancelled, so this check keeps an owner
        // that has stopped from opening the box on a cancelled animation.
        if (RocketView.BoxRewardAnimator.isRunning(owner)) {
            RocketView.BoxRewardAnimator.runOpenBox(owner, container, ring, ringLayout, box);
        }
    }
}
