/*
 * Acts as listener and posted task in one: at the animation's end it posts itself to the layout,
 * and its run removes the item captured at construction from that layout.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Removes the item when its burst animation ends; the removal is posted, since a view can't leave
 * its parent while the parent is drawing it.
 */
public class FlyingAnimationListener implements Animation.AnimationListener, Runnable {
    public final AdManager.RefreshBoxAnimator owner;
    public final ViewGroup layout;
    public final ImageView item;

    public FlyingAnimationListener(AdManager.RefreshBoxAnimator owner, ViewGroup layout, ImageView item) {
        this.owner = owner;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // post puts run on the layout's message queue, so the removal comes after this callback
        // returns.
        layout.post(this);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void run() {
        layout.removeView(item);
    }
}
