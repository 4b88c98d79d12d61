/*
 * Waits for the ring's growth animator to end. Then, if the EffectController is still running, it
 * asks the controller to open the box with the group, ring, layout and box views.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * When the ring has grown, opens the box while the owner still runs.
 */
public class ControllerRingListener extends AnimatorListenerAdapter {
    public final CapacityRocketActivity.EffectController owner;
    public final ViewGroup groupView;
    public final ImageView imageRing;
    public final RelativeLayout layout;
    public final ImageView imageBox;

    public ControllerRingListener(CapacityRocketActivity.EffectController owner, ViewGroup groupView, ImageView imageRing, RelativeLayout layout,
            ImageView imageBox) {
        this.owner = owner;
        this.groupView = groupView;
        this.imageRing = imageRing;
        this.layout = layout;
        this.imageBox = imageBox;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Logs every end, including those that come after the controller has stopped.
        Log.i("refresh", "onAnimationEnd");
        // A stopped controller skips the box, so a late-ending ring animation starts nothing new.
        // Animator also calls onAnimationEnd after a cancel, and this check covers that case too.
        if (CapacityRocketActivity.EffectController.isRunning(owner)) {
            CapacityRocketActivity.EffectController.callOpenBox(owner, groupView, imageRing, layout, imageBox);
        }
    }
}
