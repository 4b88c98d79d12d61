/*
 * Clears the result animator's running flag and fades both views to transparent over the
 * animator's ring interval.
 */
package unnamed;

import android.widget.ImageView;
import com.fentalix.vitalcapacity.ResultRocketDialog;

/**
 * Runs shortly before the ring phase ends: stops the owner and fades both ring views out.
 */
public class RingCloseTask implements Runnable {
    public final ResultRocketDialog.ResultAnimator owner;
    public final ImageView firstView;
    public final ImageView secondView;

    public RingCloseTask(ResultRocketDialog.ResultAnimator owner, ImageView firstView, ImageView secondView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void run() {
        ResultRocketDialog.ResultAnimator.setRunning(owner, false);
        // Both views get the same duration and fade in step; run does not wait for the fades and
        // returns while they are still playing.
        firstView.animate().alpha(0f).setDuration(ResultRocketDialog.ResultAnimator.getRingInterval(owner));
        secondView.animate().alpha(0f).setDuration(ResultRocketDialog.ResultAnimator.getRingInterval(owner));
    }
}
