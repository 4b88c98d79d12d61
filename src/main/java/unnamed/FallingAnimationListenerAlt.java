/*
 * Reacts only when the animation finishes, handing owner, layout and item to
 * AdManager.RefreshBoxAnimatorAlt.doFadeOut; start and repeat callbacks are empty.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When an item has landed, hands it to the animator to fade it out.
 */
public class FallingAnimationListenerAlt implements Animation.AnimationListener {
    public final AdManager.RefreshBoxAnimatorAlt owner;
    public final RelativeLayout layout;
    public final ImageView item;

    public FallingAnimationListenerAlt(AdManager.RefreshBoxAnimatorAlt owner, RelativeLayout layout, ImageView item) {
        this.owner = owner;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called once per end callback; a repeating animation reports repeats elsewhere and
        // reaches this only at its final end.
        AdManager.RefreshBoxAnimatorAlt.doFadeOut(owner, layout, item);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
