/*
 * Holds no state of its own. When run, it passes the view, getBoxImages and getOpenDuration from
 * RefreshAnimations.RefreshAnimator to accessPlayFrames.
 */
package unnamed;

import android.view.View;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class BoxRunnable implements Runnable {
    public final RefreshAnimations.RefreshAnimator owner;
    public final View view;

    public BoxRunnable(RefreshAnimations.RefreshAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // The frame list and duration are read when the task runs, so owner changes made after
        // posting still apply.
        RefreshAnimations.RefreshAnimator.accessPlayFrames(owner, view, RefreshAnimations.RefreshAnimator.getBoxImages(owner), RefreshAnimations.RefreshAnimator.getOpenDuration(owner));
    }
}
