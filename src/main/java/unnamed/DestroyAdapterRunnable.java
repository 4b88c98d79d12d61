/*
 * When run, passes "destroy" to AdapterHost.log, calls onDestroy on the host's adapter, then sets
 * the host's adapter to null.
 */
package unnamed;

public class DestroyAdapterRunnable implements Runnable {
    public final AdapterHost host;

    public DestroyAdapterRunnable(AdapterHost adapterHost) {
        host = adapterHost;
    }

    @Override
    public void run() {
        AdapterHost.log(host, "destroy");
        AdapterHost.getAdapter(host).onDestroy();
        AdapterHost.setAdapter(host, null);
    }
}
