package unnamed;

import android.widget.ImageView;
import com.fentalix.vitalcapacity.ResulRockettDialog;

/**
 * Runs shortly before the ring phase ends: stops the owner and fades both ring views out.
 */
public class RingCloseTask implements Runnable {
    public final ResulRockettDialog.ResultAnimator owner;
    public final ImageView firstView;
    public final ImageView secondView;

    public RingCloseTask(ResulRockettDialog.ResultAnimator owner, ImageView firstView, ImageView secondView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        ResulRockettDialog.ResultAnimator.setRunning(owner, false);
        firstView.animate().alpha(0f).setDuration(ResulRockettDialog.ResultAnimator.getRingInterval(owner));
        secondView.animate().alpha(0f).setDuration(ResulRockettDialog.ResultAnimator.getRingInterval(owner));
    }
}
