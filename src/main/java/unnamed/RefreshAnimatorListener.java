/*
 * Animator listener that, when an animation ends, logs it and, if the owner is still running,
 * calls the owner's open-box step with the container and three views it holds. Start, repeat and
 * cancel do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

public class RefreshAnimatorListener implements Animator.AnimatorListener {

    public final ViewGroup container;

    public final ImageView imageView;

    public final ImageView secondImageView;

    public final RelativeLayout layout;

    public final CapacityRocketActivity.EffectBuilder owner;

    public RefreshAnimatorListener(CapacityRocketActivity.EffectBuilder owner, ViewGroup group, ImageView view, RelativeLayout layout, ImageView view1) {
        this.owner = owner;
        this.container = group;
        this.imageView = view;
        this.layout = layout;
        this.secondImageView = view1;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so the running check there is
     * what stops a canceled animation from opening the box.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Log.i("refresh", "onAnimationEnd");
        // Once the owner stops, the chain of animations ends here.
        if (CapacityRocketActivity.EffectBuilder.isRunning(this.owner)) {
            CapacityRocketActivity.EffectBuilder.callOpenBox(this.owner, this.container, this.imageView, this.layout, this.secondImageView);
        }
    }
}
