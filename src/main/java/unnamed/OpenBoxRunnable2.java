/*
 * Deferred step for AdManager.RefreshBoxAnimator: when run, it reads the owner's frames and start
 * delay at that moment and passes them, with the box view, to the owner's doPlayFrames.
 */
package unnamed;

import android.view.View;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class OpenBoxRunnable2 implements Runnable {
    public final AdManager.RefreshBoxAnimator owner;
    public final View box;

    public OpenBoxRunnable2(AdManager.RefreshBoxAnimator owner, View box) {
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void run() {
        AdManager.RefreshBoxAnimator.doPlayFrames(owner, box, AdManager.RefreshBoxAnimator.getFrames(owner), AdManager.RefreshBoxAnimator.getStartDelay(owner));
    }
}
