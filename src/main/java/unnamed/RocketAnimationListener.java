/*
 * Reacts to the end of a piece's flight for one of two owners. Each constructor sets one owner and
 * nulls the other, so only one branch of onAnimationEnd does work. With a
 * ScoreRocketDialog.RocketEffects, the finished view goes to that object's burst. With a
 * RedPacketAnimator, the listener recycles rockets.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * When a piece has finished its flight it is removed, and while the animator's flag is set one new
 * piece replaces it.
 */
public class RocketAnimationListener implements Animation.AnimationListener {
    public final RedPacketConfig.RedPacketAnimator packetAnimator;
    public final ScoreRocketDialog.RocketEffects scoreEffects;
    public final ViewGroup container;
    public final ImageView view;

    public RocketAnimationListener(RedPacketConfig.RedPacketAnimator packetAnimator, ViewGroup container, ImageView view) {
        this.scoreEffects = null;
        this.packetAnimator = packetAnimator;
        this.container = container;
        this.view = view;
    }

    public RocketAnimationListener(ScoreRocketDialog.RocketEffects scoreEffects, ViewGroup container, ImageView view) {
        this.packetAnimator = null;
        this.scoreEffects = scoreEffects;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This branch neither clears nor removes the view itself; the view and its container go to
        // playBurstFor as they are.
        if (scoreEffects != null) {
            ScoreRocketDialog.RocketEffects.playBurstFor(scoreEffects, container, view);
        }
        if (packetAnimator != null) {
            // The animation is cleared before the view is detached. isStarted is checked after
            // removal, so once the flag is off each finished rocket simply leaves and the
            // container empties.
            view.clearAnimation();
            container.removeView(view);
            if (RedPacketConfig.RedPacketAnimator.isStarted(packetAnimator)) {
                RedPacketConfig.RedPacketAnimator.addRocket(packetAnimator, container);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
