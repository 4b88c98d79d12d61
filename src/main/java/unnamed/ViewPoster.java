/*
 * When run, posts a new ResultAnimationStep wrapping this object to the handler of the owning
 * task's ResultRocketDialog.ResultAnimator, which defers that step to the handler's queue.
 */
package unnamed;

import com.fentalix.vitalcapacity.ResultRocketDialog;

public class ViewPoster implements Runnable {

    public final DetachViewTask owner;

    public ViewPoster(DetachViewTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        ResultRocketDialog.ResultAnimator.getHandler(this.owner.animator).post(new ResultAnimationStep(this));
    }
}
