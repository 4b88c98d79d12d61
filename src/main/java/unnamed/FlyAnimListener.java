/*
 * Waits for the animation's end and hands owner, layout and item to
 * MainActivity.RefreshController.callPostViewAfterLayout; start and repeat are no-ops.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.MainActivity;

/**
 * When an item has landed, hands it to the animator to fade it out.
 */
public class FlyAnimListener implements Animation.AnimationListener {
    public final MainActivity.RefreshController owner;
    public final RelativeLayout layout;
    public final ImageView item;

    public FlyAnimListener(MainActivity.RefreshController owner, RelativeLayout layout, ImageView item) {
        this.owner = owner;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The references are final and set once in the constructor, so every end callback forwards
        // the same layout and item.
        MainActivity.RefreshController.callPostViewAfterLayout(owner, layout, item);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
