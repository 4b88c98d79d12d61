/*
 * One Runnable serves three owners, picked by constructor. A RefreshAnimations animator gets its
 * running flag cleared and the ring and ring light faded over its box delay. A MyApp animator gets
 * finishRefresh with the layout. A MainActivity controller gets its active flag cleared and both
 * images faded over its ring animation offset.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentalix.vitalcapacity.MainActivity;
import com.fentalix.vitalcapacity.base.MyApp;

/**
 * MyApp's animator: starts the rain step once the ring has had its time. MainActivity's
 * controller: clears the active flag and fades both ring images out over the lead it was posted
 * with, so the fade ends when the next step starts.
 */
public class RingRunnable implements Runnable {
    /**
     * Each constructor sets one owner and nulls the others, and also nulls the views its owner
     * does not use. The MyApp form has no images, and the other two forms have no layout.
     */
    public final MyApp.RefreshAnimator appAnimator;
    public final RefreshAnimations.RefreshAnimator refreshAnimator;
    public final ViewGroup layout;
    public final MainActivity.RefreshController controller;
    public final ImageView ring;
    public final ImageView ringLight;

    public RingRunnable(MyApp.RefreshAnimator animator, ViewGroup layout) {
        this.refreshAnimator = null;
        this.appAnimator = animator;
        this.layout = layout;
        this.controller = null;
        this.ring = null;
        this.ringLight = null;
    }

    public RingRunnable(MainActivity.RefreshController controller, ImageView ring, ImageView ringLight) {
        this.refreshAnimator = null;
        this.appAnimator = null;
        this.layout = null;
        this.controller = controller;
        this.ring = ring;
        this.ringLight = ringLight;
    }

    public RingRunnable(RefreshAnimations.RefreshAnimator refreshAnimator, ImageView ring, ImageView ringLight) {
        this.appAnimator = null;
        this.layout = null;
        this.controller = null;
        this.refreshAnimator = refreshAnimator;
        this.ring = ring;
        this.ringLight = ringLight;
    }

    @Override
    public void run() {
        // RefreshAnimations' animator: stops it and fades both ring images out.
        if (refreshAnimator != null) {
            RefreshAnimations.RefreshAnimator.setRunning(refreshAnimator, false);
            ring.animate().alpha(0f).setDuration(RefreshAnimations.RefreshAnimator.getBoxDelay(refreshAnimator));
            ringLight.animate().alpha(0f).setDuration(RefreshAnimations.RefreshAnimator.getBoxDelay(refreshAnimator));
        }
        // The RefreshAnimations check stands apart, but with one owner per instance only one of
        // the three branches runs. A null owner argument leaves run doing nothing.
        if (appAnimator != null) {
            MyApp.RefreshAnimator.finishRefresh(appAnimator, layout);
        } else if (controller != null) {
            MainActivity.RefreshController.setActive(controller, false);
            ring.animate().alpha(0f).setDuration(MainActivity.RefreshController.getRingAnimOffset(controller));
            ringLight.animate().alpha(0f).setDuration(MainActivity.RefreshController.getRingAnimOffset(controller));
        }
    }
}
