/*
 * One object serves as both the animation listener and the posted Runnable, so ending a burst
 * allocates nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fentalix.vitalcapacity.base.MyApp;

/**
 * Removes the item when its burst animation ends; the removal is posted, since a view can't leave
 * its parent while the parent is drawing it.
 */
public class SparkEndListener implements Animation.AnimationListener, Runnable {
    public final MyApp.RefreshAnimator owner;
    public final ViewGroup layout;
    public final ImageView item;

    public SparkEndListener(MyApp.RefreshAnimator owner, ViewGroup layout, ImageView item) {
        this.owner = owner;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The removal goes onto the layout's message queue and runs after the current frame has
        // finished drawing.
        layout.post(this);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void run() {
        // Removes only this item. The owner's state is neither read nor changed.
        layout.removeView(item);
    }
}
