/*
 * When run, takes its view out of the view's current parent. The parent is looked up at that
 * moment, so the view must still be attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Takes a finished icon out of its layout.
 */
public class ControllerHideTask implements Runnable {
    public final CapacityRocketActivity.EffectController owner;
    public final View view;

    public ControllerHideTask(CapacityRocketActivity.EffectController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
