/*
 * Holds no state of its own. When run, it reads the frame ids and box duration from
 * ResultRocketDialog.ResultAnimator and passes them with the view to accessPlayFrames.
 */
package unnamed;

import android.view.View;
import com.fentalix.vitalcapacity.ResultRocketDialog;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class BoxFrameTask implements Runnable {
    public final ResultRocketDialog.ResultAnimator owner;
    public final View view;

    public BoxFrameTask(ResultRocketDialog.ResultAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // Both values are read when the task runs, not when it is posted, so owner changes in
        // between take effect.
        ResultRocketDialog.ResultAnimator.accessPlayFrames(owner, view, ResultRocketDialog.ResultAnimator.getFrameIds(owner), ResultRocketDialog.ResultAnimator.getBoxDuration(owner));
    }
}
