package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.fentalix.vitalcapacity.view.RocketView;

/**
 * Posted to the view's queue: stops the view's animation and detaches it from its parent. A view
 * already detached is left alone.
 */
public class ViewRemoveTask implements Runnable {
    public final RocketView.BoxRewardAnimator owner;
    public final View view;

    public ViewRemoveTask(RocketView.BoxRewardAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.clearAnimation();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
