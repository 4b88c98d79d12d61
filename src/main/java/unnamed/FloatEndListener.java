/*
 * Waits for the animation's end and then calls BaseActivity.RefreshAnimator.runPostViewReady with
 * the owner, layout and item; the start and repeat callbacks are left empty.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.base.BaseActivity;

/**
 * When an item has landed, hands it to the animator to fade it out.
 */
public class FloatEndListener implements Animation.AnimationListener {
    public final BaseActivity.RefreshAnimator owner;
    public final RelativeLayout layout;
    public final ImageView item;

    public FloatEndListener(BaseActivity.RefreshAnimator owner, RelativeLayout layout, ImageView item) {
        this.owner = owner;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Receives the same three final references on every call, whatever Animation is passed in.
        BaseActivity.RefreshAnimator.runPostViewReady(owner, layout, item);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
