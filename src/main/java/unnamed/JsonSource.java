package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Builds JSON snapshots and takes them back when they are flushed.
 */
public interface JsonSource {
    /**
     * Builds the snapshot for tree, given the hashes and the pContains value that JsonStore.process
     * was called with.
     */
    JSONObject process(JSONObject tree, HashSet<String> hashes, double pContains);

    /**
     * Takes the store's current snapshot, which may be null.
     */
    void flush(JSONObject json);
}
