/*
 * Reacts only to the end of an animation, passing its owner, layout and item to
 * AdManager.RefreshBoxAnimator.doFadeOut; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When an item has landed, hands it to the animator to fade it out.
 */
public class FallingAnimationListener implements Animation.AnimationListener {
    public final AdManager.RefreshBoxAnimator owner;
    public final RelativeLayout layout;
    public final ImageView item;

    public FallingAnimationListener(AdManager.RefreshBoxAnimator owner, RelativeLayout layout, ImageView item) {
        this.owner = owner;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once per end callback, so a repeating animation makes this call only when it
        // finally ends.
        AdManager.RefreshBoxAnimator.doFadeOut(owner, layout, item);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
