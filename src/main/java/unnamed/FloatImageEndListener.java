/*
 * End-only listener that forwards owner, parent and view to
 * ScoreRocketDialog.RocketEffects.playBurstFor once the animation finishes; start and repeat are
 * ignored.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import com.fentalix.vitalcapacity.score.ScoreRocketDialog;

/**
 * When the item's animation ends, hands it to the owner to be taken out of its parent.
 */
public class FloatImageEndListener implements Animation.AnimationListener {
    public final ScoreRocketDialog.RocketEffects owner;
    public final ViewGroup parent;
    public final ImageView view;

    public FloatImageEndListener(ScoreRocketDialog.RocketEffects owner, ViewGroup parent, ImageView view) {
        this.owner = owner;
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The Animation argument is not passed on, so this call depends only on the three
        // references captured when the listener was built.
        ScoreRocketDialog.RocketEffects.playBurstFor(owner, parent, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
