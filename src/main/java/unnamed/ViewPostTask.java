package unnamed;

import android.view.View;
import android.view.ViewGroup;
import com.fentalix.vitalcapacity.score.CommentRocketDialog;

/**
 * Takes a finished view out of its parent; posted, because a view cannot be removed from inside
 * its own animation callback.
 */
public class ViewPostTask implements Runnable {
    public final CommentRocketDialog.RocketAnimator owner;
    public final View view;

    public ViewPostTask(CommentRocketDialog.RocketAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
