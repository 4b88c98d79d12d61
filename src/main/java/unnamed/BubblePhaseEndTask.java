/*
 * Runs as a delayed one-shot and holds only the owner and a start timestamp; it reaches
 * CommentRocketDialog.RocketAnimator through that class's static accessors.
 */
package unnamed;

import android.util.Log;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * Ends the owner's first phase, in which bubbles are added, and logs the time since startTime.
 */
public class BubblePhaseEndTask implements Runnable {
    public final CommentRocketDialog.RocketAnimator owner;
    public final long startTime;

    public BubblePhaseEndTask(CommentRocketDialog.RocketAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Cleared before logging, so the flag already reads false when the line is written;
        // bubbles already added are left running.
        CommentRocketDialog.RocketAnimator.setActive(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",bubbleLifetime=" + CommentRocketDialog.RocketAnimator.getBubbleLifetime(owner));
    }
}
