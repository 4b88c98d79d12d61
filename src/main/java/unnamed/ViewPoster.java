package unnamed;

import com.fentalix.vitalcapacity.ResulRockettDialog;

/**
 * Defers the animation step: running this only posts a new ResultAnimationStep to the animator's
 * handler.
 */
public class ViewPoster implements Runnable {

    public final ResultAnimationTask owner;

    public ViewPoster(ResultAnimationTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        ResulRockettDialog.ResultAnimator.getHandler(this.owner.animator).post(new ResultAnimationStep(this));
    }
}
