/*
 * Runnable that detaches the overlay's view from the overlay's stored parent when run.
 */
package unnamed;

public class ViewRemover implements Runnable {

    /**
     * 覆盖视角TASK
     */
    public final OverlayView task;

    public ViewRemover(OverlayView task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.removeView(task.view);
    }

}
