/*
 * Static access to the zone repository, plus one shared single-thread executor on which submitted
 * tasks run one at a time, in submission order.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The zone state that reports and messages go through, and the executor they run on.
 */
public final class ZoneResolver {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private ZoneResolver() {
    }

    /** Makes sure the zone repository exists before anything is sent, and returns it. */
    public static ZoneInfoRepo resolve() {
        return ZoneManager.getRepo();
    }
}
