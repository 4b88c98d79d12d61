/*
 * Ties a finished item animation back to its ResultAnimator, passing along the layout and the view
 * so the owner can detach the view there; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.fentalix.vitalcapacity.ResultRocketDialog;

/**
 * When the item's animation ends, hands it to the owner to be taken out of its parent.
 */
public class FlyingItemAnimationListener implements Animation.AnimationListener {
    public final ResultRocketDialog.ResultAnimator owner;
    public final RelativeLayout layout;
    public final ImageView view;

    public FlyingItemAnimationListener(ResultRocketDialog.ResultAnimator owner, RelativeLayout layout, ImageView view) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end callback acts, so a view whose animation repeats without end is never
        // handed over.
        ResultRocketDialog.ResultAnimator.accessDetachView(owner, layout, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
