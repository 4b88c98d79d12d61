/*
 * Serves two owners; each constructor sets one and leaves the other null. On the BackDialog path
 * the end is handed to the animator's callPostToView. On the controller path this object posts
 * itself to the parent and removes the bubble in run. Start and repeat are ignored.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fentalix.vitalcapacity.MainActivity;
import com.fentalix.vitalcapacity.base.BackDialog;

/**
 * Removes a bubble when its burst animation ends; the removal is posted, since a view can't leave
 * its parent while the parent is drawing it.
 */
public class BubbleAnimListener implements Animation.AnimationListener, Runnable {
    public final MainActivity.RefreshController controller;
    public final BackDialog.RefreshAnimator backAnimator;
    public final ViewGroup parent;
    public final ImageView bubble;

    public BubbleAnimListener(MainActivity.RefreshController controller, ViewGroup parent, ImageView bubble) {
        this.backAnimator = null;
        this.controller = controller;
        this.parent = parent;
        this.bubble = bubble;
    }

    public BubbleAnimListener(BackDialog.RefreshAnimator backAnimator, ViewGroup parent, ImageView bubble) {
        this.controller = null;
        this.backAnimator = backAnimator;
        this.parent = parent;
        this.bubble = bubble;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (backAnimator != null) {
            // BackDialog path: parent and bubble go to callPostToView, and this listener removes
            // nothing itself.
            BackDialog.RefreshAnimator.callPostToView(backAnimator, parent, bubble);
        }
        if (controller != null) {
            // Posting defers the removal until after this callback returns; the posted Runnable is
            // this same object.
            parent.post(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void run() {
        // Guarded so that a run call with no controller, on the BackDialog path where nothing was
        // posted, removes nothing.
        if (controller != null) {
            parent.removeView(bubble);
        }
    }
}
