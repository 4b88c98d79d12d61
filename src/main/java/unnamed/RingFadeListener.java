/*
 * Listens for the end of an animation for a ScoreRocketDialog effects owner. It then hands the
 * parent, ring image, ring layout and box image to the owner's open-box step, but only while the
 * owner still runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * When the ring has grown, opens the box while the owner still runs.
 */
public class RingFadeListener extends AnimatorListenerAdapter {
    public final ScoreRocketDialog.RocketEffects owner;
    public final ViewGroup parent;
    public final ImageView ringImage;
    public final RelativeLayout ringLayout;
    public final ImageView boxImage;

    public RingFadeListener(ScoreRocketDialog.RocketEffects owner, ViewGroup parent, ImageView ringImage, RelativeLayout ringLayout, ImageView boxImage) {
        this.owner = owner;
        this.parent = parent;
        this.ringImage = ringImage;
        this.ringLayout = ringLayout;
        this.boxImage = boxImage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd is also called after a cancel, so without this check a cancelled ring
        // would still open the box.
        if (ScoreRocketDialog.RocketEffects.isRunning(owner)) {
            ScoreRocketDialog.RocketEffects.openBoxFor(owner, parent, ringImage, ringLayout, boxImage);
        }
    }
}
