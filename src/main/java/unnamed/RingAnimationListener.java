/*
 * Listens for the end of the ring animation: it checks the owner's running state at that moment,
 * and only then sends the open-box step the four stored views.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * When the ring has grown, opens the box while the owner still runs.
 */
public class RingAnimationListener extends AnimatorListenerAdapter {
    public final CommentRocketDialog.RocketAnimator owner;
    public final ViewGroup parent;
    public final ImageView ringImage;
    public final RelativeLayout ringLayout;
    public final ImageView boxImage;

    public RingAnimationListener(CommentRocketDialog.RocketAnimator owner, ViewGroup parent, ImageView ringImage, RelativeLayout ringLayout, ImageView boxImage) {
        this.owner = owner;
        this.parent = parent;
        this.ringImage = ringImage;
        this.ringLayout = ringLayout;
        this.boxImage = boxImage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so this check is what keeps a halted owner from
        // opening the box.
        if (CommentRocketDialog.RocketAnimator.isRunning(owner)) {
            CommentRocketDialog.RocketAnimator.dispatchOpenBox(owner, parent, ringImage, ringLayout, boxImage);
        }
    }
}
