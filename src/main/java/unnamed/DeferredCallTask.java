package unnamed;

/**
 * Calls {@link ActionHost#process} on the host.
 */
public class DeferredCallTask implements Runnable {

    public final ActionHost host;
    public DeferredCallTask(ActionHost host){
        this.host = host;
    }

    @Override
    public void run() {
        // Holds no state of its own. Each run makes exactly one call on host.
        ActionHost.process(this.host);
    }

}
