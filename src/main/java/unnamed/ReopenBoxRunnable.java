/*
 * Makes a view visible, then passes it to openBox together with the box view, the box group and
 * the box group's current parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the view, then passes it with the animator's box group and box view to the box-opening
 * step.
 */
public class ReopenBoxRunnable implements Runnable {
    public final RedPacketConfig.RedPacketAnimator animation;
    public final View view;

    public ReopenBoxRunnable(RedPacketConfig.RedPacketAnimator animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void run() {
        // Set before openBox, so the view is already shown when that step begins.
        view.setVisibility(View.VISIBLE);
        // The container is looked up now as the box group's parent; a box group with no parent
        // passes null.
        RedPacketConfig.RedPacketAnimator.openBox(animation, (ViewGroup) RedPacketConfig.RedPacketAnimator.getBoxGroup(animation).getParent(), RedPacketConfig.RedPacketAnimator.getBoxView(animation), RedPacketConfig.RedPacketAnimator.getBoxGroup(animation), view);
    }
}
