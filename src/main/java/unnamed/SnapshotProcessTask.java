/*
 * Does one snapshot build: source.process reads tree, hashes and pContains, and the result goes to
 * sink.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Builds a snapshot through the source and makes it the store's JSON.
 */
public class SnapshotProcessTask implements Runnable {
    public final SnapshotSink sink;
    public final JsonSource source;
    public final HashSet<String> hashes;
    public final JSONObject tree;
    public final double pContains;

    public SnapshotProcessTask(SnapshotSink sink, JsonSource source, HashSet<String> hashes, JSONObject tree, double pContains) {
        this.sink = sink;
        this.source = source;
        this.hashes = hashes;
        this.tree = tree;
        this.pContains = pContains;
    }

    @Override
    public void run() {
        // process runs on this task's thread, and its result is swapped in as a whole. If process
        // throws, setJson is never reached and the previous snapshot stays.
        sink.setJson(source.process(tree, hashes, pContains));
    }
}
