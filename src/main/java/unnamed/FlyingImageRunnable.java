/*
 * Drives one repeating spawn loop on the layout's message queue. Each run adds a randomly sized
 * batch through the owner, choosing the kind once from the owner's started flag. It then reposts
 * itself after the owner's delay step for as long as the owner reports running.
 */
package unnamed;

import android.widget.RelativeLayout;

/**
 * Adds a random batch of items to the layout (the first kind while the first phase lasts, the
 * other after it), then posts itself again while the owner runs.
 */
public class FlyingImageRunnable implements Runnable {
    public final ToastUtil.RefreshAnimator owner;
    public final RelativeLayout layout;

    public FlyingImageRunnable(ToastUtil.RefreshAnimator owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        // nextInt needs a positive getCountRange; a range of 3 and a min count of 2 give 2 to 4
        // items.
        int count = ToastUtil.RefreshAnimator.getRandom(owner).nextInt(ToastUtil.RefreshAnimator.getCountRange(owner)) + ToastUtil.RefreshAnimator.getMinCount(owner);
        boolean first = ToastUtil.RefreshAnimator.isStarted(owner);
        for (int i = 0; i < count; i++) {
            if (first) {
                ToastUtil.RefreshAnimator.runAddImage(owner, layout);
            } else {
                ToastUtil.RefreshAnimator.runAddFlyingImage(owner, layout);
            }
        }
        // Posts itself again until the owner stops running.
        if (ToastUtil.RefreshAnimator.isRunning(owner)) {
            layout.postDelayed(this, ToastUtil.RefreshAnimator.getDelayStep(owner));
        }
    }
}
