/*
 * Pairs a payload with a PayloadDispatcher.Worker so delivery can be queued for later; each run
 * delivers it once, and running the task again delivers the same payload again.
 */
package unnamed;

/**
 * Runnable that hands one payload to its owner's handler when run.
 */
public class PayloadDispatchTask implements Runnable {

    public final PayloadDispatcher.Worker owner;

    public final Payload payload;

    public PayloadDispatchTask(PayloadDispatcher.Worker owner, Payload payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The handler is looked up when the task runs, not when it is built.
        PayloadDispatcher.Worker.getHandler(this.owner).dispatch(this.payload);
    }
}
