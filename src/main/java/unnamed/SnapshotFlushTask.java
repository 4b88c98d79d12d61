/*
 * Reads getJson when it runs, not when it is built, so it flushes whichever snapshot is current
 * then.
 */
package unnamed;

/**
 * Hands the store's current snapshot to its source.
 */
public class SnapshotFlushTask implements Runnable {
    public final JsonStore store;

    public SnapshotFlushTask(JsonStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        store.source.flush(store.getJson());
    }
}
