/*
 * When the animation finishes, passes owner, layout and item to MyApp.RefreshAnimator.animateView;
 * the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.base.MyApp;

/**
 * When an item has landed, hands it to the animator to fade it out.
 */
public class FlyingIconListener implements Animation.AnimationListener {
    public final MyApp.RefreshAnimator owner;
    public final RelativeLayout layout;
    public final ImageView item;

    public FlyingIconListener(MyApp.RefreshAnimator owner, RelativeLayout layout, ImageView item) {
        this.owner = owner;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The three references are final, so repeated end callbacks on one listener all target the
        // same item.
        MyApp.RefreshAnimator.animateView(owner, layout, item);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
