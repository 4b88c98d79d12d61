/*
 * Keeps particles cycling for a BgBitmapMode.BgRefreshAnimator: when one piece's animation ends,
 * the piece is removed from the container and, if the owner is still active, the owner adds a
 * fresh one. Once the owner is inactive, each ending piece is removed with no replacement.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When a piece has finished its flight it is removed, and while the owner's flag is set one new
 * piece replaces it.
 */
public class ParticleAnimationListener implements Animation.AnimationListener {
    public final BgBitmapMode.BgRefreshAnimator owner;
    public final ViewGroup container;
    public final ImageView view;

    public ParticleAnimationListener(BgBitmapMode.BgRefreshAnimator owner, ViewGroup container, ImageView view) {
        this.owner = owner;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation is detached before the view leaves the container.
        view.clearAnimation();
        container.removeView(view);
        // Checked after the removal, so this listener never leaves the old and the new piece in
        // the container together.
        if (BgBitmapMode.BgRefreshAnimator.isActive(owner)) {
            BgBitmapMode.BgRefreshAnimator.callAddParticle(owner, container);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
