/*
 * Ring-animation end listener that works with two kinds of animator: each constructor stores one
 * and sets the other to null. On end, the stored animator, if it still runs, opens the box with
 * the same container, ring, ring layer and light.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When the ring has grown, opens the box while the animator still runs.
 */
public class RingAnimatorListener extends AnimatorListenerAdapter {
    public final AdManager.RefreshBoxAnimator boxAnimator;
    public final RefreshAnimations.RefreshAnimator refreshAnimator;
    public final ViewGroup container;
    public final ImageView ring;
    public final RelativeLayout ringLayer;
    public final ImageView ringLight;

    public RingAnimatorListener(AdManager.RefreshBoxAnimator animator, ViewGroup container, ImageView ring,
            RelativeLayout ringLayer, ImageView ringLight) {
        this.refreshAnimator = null;
        this.boxAnimator = animator;
        this.container = container;
        this.ring = ring;
        this.ringLayer = ringLayer;
        this.ringLight = ringLight;
    }

    public RingAnimatorListener(RefreshAnimations.RefreshAnimator refreshAnimator, ViewGroup container, ImageView ring,
            RelativeLayout ringLayer, ImageView ringLight) {
        this.boxAnimator = null;
        this.refreshAnimator = refreshAnimator;
        this.container = container;
        this.ring = ring;
        this.ringLayer = ringLayer;
        this.ringLight = ringLight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both branches are null-guarded and independent; since a constructor sets only one field,
        // at most one of them runs.
        if (refreshAnimator != null && RefreshAnimations.RefreshAnimator.isRunning(refreshAnimator)) {
            RefreshAnimations.RefreshAnimator.accessOpenBox(refreshAnimator, container, ring, ringLayer, ringLight);
        }
        // The running state is read at end time, and onAnimationEnd also follows a cancel, so a
        // stopped animator never opens the box.
        if (boxAnimator != null && AdManager.RefreshBoxAnimator.isRunning(boxAnimator)) {
            AdManager.RefreshBoxAnimator.doOpenBox(boxAnimator, container, ring, ringLayer, ringLight);
        }
    }
}
