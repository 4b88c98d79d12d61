/*
 * Looks up the view's parent only when run and removes the view from it; the view must still be
 * attached then, because the parent is cast and used directly.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Takes a finished icon out of its layout.
 */
public class BuilderHideTask implements Runnable {
    public final CapacityRocketActivity.EffectBuilder owner;
    public final View view;

    public BuilderHideTask(CapacityRocketActivity.EffectBuilder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
