/*
 * Removes a RedPacketConfig.RedPacketAnimator view when run. The parent is read at run time, so a
 * view already removed before the runnable executes is skipped rather than failing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Posted to the view's queue: stops the view's animation and detaches it from its parent. A view
 * already detached is left alone.
 */
public class PostViewRunnable implements Runnable {
    public final RedPacketConfig.RedPacketAnimator owner;
    public final View view;

    public PostViewRunnable(RedPacketConfig.RedPacketAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // The animation is detached first, before the view leaves its parent.
        view.clearAnimation();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
