package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Holds a JSON snapshot and schedules snapshot tasks on an executor.
 */
public class JsonStore implements SnapshotSink {

	public final JsonSource source;

	// Runs tasks in the order they are given, off the caller's path.
	public final Executor executor;

	public JSONObject json;

	public JsonStore(JsonSource source, Executor executor) {
		this.source = source;
		this.executor = executor;
	}

	public void process(JSONObject tree, HashSet<String> hashes,
			double pContains) {
		// Processing runs on the executor, so json may not be updated when this returns.
		executor.execute(new SnapshotProcessTask(this, source, hashes, tree, pContains));
	}

	public void processLater(JSONObject tree, HashSet<String> hashes,
			double pContains) {
		// Takes the same arguments as process but queues a deferred task instead.
		executor.execute(new SnapshotDeferredTask(this, source, hashes, tree, pContains));
	}

	@VisibleForTesting
	@Override
	public JSONObject getJson() {
		return json;
	}

	public void flush() {
		// Flush is also queued on the executor rather than done here.
		executor.execute(new SnapshotFlushTask(this));
	}

	@VisibleForTesting
	@Override
	public void setJson(JSONObject json) {
		this.json = json;
	}

}
