/*
 * Listens to one item's view animation. Start and repeat callbacks do nothing. On end, it passes
 * the owner, the parent and the view to RefreshAnimator.callPostToView.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import com.fentalix.vitalcapacity.base.BackDialog;

/**
 * When the item's animation ends, hands it to the owner to be taken out of its parent.
 */
public class ConfettiAnimListener implements Animation.AnimationListener {
    public final BackDialog.RefreshAnimator owner;
    public final ViewGroup parent;
    public final ImageView view;

    public ConfettiAnimListener(BackDialog.RefreshAnimator owner, ViewGroup parent, ImageView view) {
        this.owner = owner;
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end callback acts, so an animation set to repeat forever never reaches this
        // point.
        BackDialog.RefreshAnimator.callPostToView(owner, parent, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
