/*
 * Ring-growth end listener shared by two kinds of owner: each constructor sets exactly one of
 * controller and backAnimator and leaves the other null. When the animation ends, only the owner
 * that was set is asked whether it still runs, and if so it opens the box with the same four
 * stored views.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.MainActivity;
import com.fentalix.vitalcapacity.base.BackDialog;

/**
 * When the ring has grown, opens the box while the animator still runs.
 */
public class RingAnimListener extends AnimatorListenerAdapter {
    public final MainActivity.RefreshController controller;
    public final BackDialog.RefreshAnimator backAnimator;
    public final ViewGroup container;
    public final ImageView ring;
    public final RelativeLayout ringLayer;
    public final ImageView ringLight;

    public RingAnimListener(MainActivity.RefreshController controller, ViewGroup container, ImageView ring,
            RelativeLayout ringLayer, ImageView ringLight) {
        this.backAnimator = null;
        this.controller = controller;
        this.container = container;
        this.ring = ring;
        this.ringLayer = ringLayer;
        this.ringLight = ringLight;
    }

    public RingAnimListener(BackDialog.RefreshAnimator backAnimator, ViewGroup container, ImageView ring,
            RelativeLayout ringLayer, ImageView ringLight) {
        this.controller = null;
        this.backAnimator = backAnimator;
        this.container = container;
        this.ring = ring;
        this.ringLayer = ringLayer;
        this.ringLight = ringLight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so this running check is what keeps
        // a stopped effect from opening the box.
        if (backAnimator != null && BackDialog.RefreshAnimator.isRunning(backAnimator)) {
            BackDialog.RefreshAnimator.callOpenBox(backAnimator, container, ring, ringLayer, ringLight);
        }
        // This is independent of the block above; because a constructor sets only one field, at
        // most one of the two branches runs.
        if (controller != null && MainActivity.RefreshController.isRunning(controller)) {
            MainActivity.RefreshController.callOpenBox(controller, container, ring, ringLayer, ringLight);
        }
    }
}
