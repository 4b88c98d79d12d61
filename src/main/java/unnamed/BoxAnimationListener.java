/*
 * Only onAnimationEnd is overridden. It logs, then passes the container, ring, ring layout and box
 * it was built with to RedPacketConfig.RedPacketAnimator.openBox, gated by isActive.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When the ring has grown to full size, opens the box, unless the owner has stopped meanwhile.
 */
public class BoxAnimationListener extends AnimatorListenerAdapter {
    public final RedPacketConfig.RedPacketAnimator owner;
    public final ViewGroup container;
    public final ImageView ring;
    public final RelativeLayout ringLayout;
    public final ImageView box;

    public BoxAnimationListener(RedPacketConfig.RedPacketAnimator owner, ViewGroup container, ImageView ring, RelativeLayout ringLayout, ImageView box) {
        this.owner = owner;
        this.container = container;
        this.ring = ring;
        this.ringLayout = ringLayout;
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Logged on every end, including ends after which the box is not opened.
        Log.i("refresh", "onAnimationEnd");
        // An Animator's onAnimationEnd also fires after cancel(), so this check keeps an owner
        // that has stopped from opening the box on a cancelled animation.
        if (RedPacketConfig.RedPacketAnimator.isActive(owner)) {
            RedPacketConfig.RedPacketAnimator.openBox(owner, container, ring, ringLayout, box);
        }
    }
}
