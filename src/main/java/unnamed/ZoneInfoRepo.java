/*
 * Shared registry of zones keyed by id, plus two volatile flags and the loader that zone loads are
 * handed to. The map is concurrent, so threads can add and read zones at the same time, and
 * getZones hands out that live map, not a copy.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The zones known so far, whether they are being loaded or their loading failed, and the loader
 * that loads a zone's ad.
 */
public class ZoneInfoRepo {
    public interface Loader {
        void load(String zoneId, ZoneCallback callback, ZoneRequest request);
    }

    public final Map<String, ZoneInfo> zones = new ConcurrentHashMap<>();
    public final Loader loader;
    public volatile boolean loading;
    public volatile boolean failed;

    public ZoneInfoRepo(Loader loader) {
        this.loader = loader;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isFailed() {
        return failed;
    }

    public Map<String, ZoneInfo> getZones() {
        return zones;
    }

    public Loader getLoader() {
        return loader;
    }
}
