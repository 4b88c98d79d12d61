/*
 * Keeps a steady stream of pieces in the container. Each ended flight removes its view, and while
 * the owner is active a replacement is spawned into the same container, so the number of pieces
 * holds.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * When a piece has finished its flight it is removed, and while the owner's flag is set one new
 * piece replaces it.
 */
public class IconAnimationListener implements Animation.AnimationListener {
    public final RocketView.IconRewardAnimator owner;
    public final ViewGroup container;
    public final ImageView view;

    public IconAnimationListener(RocketView.IconRewardAnimator owner, ViewGroup container, ImageView view) {
        this.owner = owner;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        container.removeView(view);
        // Checked for each ended piece; once the flag drops, every landing piece is removed
        // without a replacement and the stream drains.
        if (RocketView.IconRewardAnimator.isActive(owner)) {
            RocketView.IconRewardAnimator.runSpawnIcon(owner, container);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
