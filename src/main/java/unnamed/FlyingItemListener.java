/*
 * Routes the end of one item's landing animation to Welcome.RefreshAnimator, together with the
 * layout and the item that animator needs for its follow-up step; the other callbacks are ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.Welcome;

/**
 * When an item has landed, hands it to the animator to fade it out.
 */
public class FlyingItemListener implements Animation.AnimationListener {
    public final Welcome.RefreshAnimator owner;
    public final RelativeLayout layout;
    public final ImageView item;

    public FlyingItemListener(Welcome.RefreshAnimator owner, RelativeLayout layout, ImageView item) {
        this.owner = owner;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Fires once per animation run; with a repeating animation it comes only after the last
        // repetition.
        Welcome.RefreshAnimator.callPostAfterLayout(owner, layout, item);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
