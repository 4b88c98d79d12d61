/*
 * Deferred step for AdManager.RefreshBoxAnimatorAlt: when run, it reads the owner's frames and
 * start delay and passes them, with the box view, to the owner's doPlayFrames.
 */
package unnamed;

import android.view.View;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class OpenBoxDoneRunnable implements Runnable {
    public final AdManager.RefreshBoxAnimatorAlt owner;
    public final View box;

    public OpenBoxDoneRunnable(AdManager.RefreshBoxAnimatorAlt owner, View box) {
        this.owner = owner;
        this.box = box;
    }

    @Override
    public void run() {
        // Frames and delay are read from the owner when this runs, not when the runnable is built.
        AdManager.RefreshBoxAnimatorAlt.doPlayFrames(owner, box, AdManager.RefreshBoxAnimatorAlt.getFrames(owner), AdManager.RefreshBoxAnimatorAlt.getStartDelay(owner));
    }
}
