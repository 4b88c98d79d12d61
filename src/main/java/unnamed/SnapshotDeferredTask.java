/*
 * Runs on the store's executor and submits a SnapshotProcessTask with the same source, hashes,
 * tree and pContains to that same executor.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Queues the processing again when it runs, so that the tasks queued after processLater run before
 * the snapshot is built.
 */
public class SnapshotDeferredTask implements Runnable {
    public final JsonStore store;
    public final JsonSource source;
    public final HashSet<String> hashes;
    public final JSONObject tree;
    public final double pContains;

    public SnapshotDeferredTask(JsonStore store, JsonSource source, HashSet<String> hashes, JSONObject tree, double pContains) {
        this.store = store;
        this.source = source;
        this.hashes = hashes;
        this.tree = tree;
        this.pContains = pContains;
    }

    @Override
    public void run() {
        // The store is passed as the SnapshotSink, so the processed JSON replaces the store's
        // snapshot once the new task runs.
        store.executor.execute(new SnapshotProcessTask(store, source, hashes, tree, pContains));
    }
}
