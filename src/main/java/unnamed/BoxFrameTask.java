package unnamed;

import android.view.View;
import com.fentalix.vitalcapacity.ResulRockettDialog;

/**
 * Runs once the box's opening frames have had their time: the box then loops its open frames.
 */
public class BoxFrameTask implements Runnable {
    public final ResulRockettDialog.ResultAnimator owner;
    public final View view;

    public BoxFrameTask(ResulRockettDialog.ResultAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ResulRockettDialog.ResultAnimator.accessPlayFrames(owner, view, ResulRockettDialog.ResultAnimator.getFrameIds(owner), ResulRockettDialog.ResultAnimator.getBoxDuration(owner));
    }
}
