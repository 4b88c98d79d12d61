/*
 * Holds what an ad loader works with: a repository of stored objects keyed by id, a concurrent map
 * of ad ids still loading, and the cache listener and init callback given at construction.
 * Repository.load returns an object only when it is of the requested class, so callers get null
 * both for an unknown id and for an entry of another type. The static getters read a given
 * loader's final fields for code that works with the loader from outside.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads ads and their assets. instance is the loader in use; its repository keeps the records and
 * placements by id, loadingMap which ad ids are still loading.
 */
public class AdLoader {
    public interface DownloadCallback {
        void onDownloadCompleted(File unzippedDir, String cookieHeader);

        void onDownloadFailed(Throwable throwable, String cookieHeader);
    }

    public interface CacheListener {
        void onAssetsReady(String adId, org.json.JSONObject config);
    }

    public interface InitCallback {
        void onAutoCacheAdAvailable(String adId);
    }

    /** Stored objects by id. */
    public static class Repository {
        public final Map<String, Object> store = new ConcurrentHashMap<>();

        public void save(String id, Object value) {
            store.put(id, value);
        }

        /** The object stored under id if it is of the given type, else null. */
        public <T> T load(String id, Class<T> type) {
            Object value = store.get(id);
            // isInstance is false for null, so an unknown id returns null and the cast never runs.
            return type.isInstance(value) ? type.cast(value) : null;
        }

        public void saveState(AdRecord record, String adId, int state) {
            // The record is changed before it is stored, so anyone else holding the same object
            // sees the new state and ad id; it is stored under record.id, not under adId.
            record.state = state;
            record.adId = adId;
            save(record.id, record);
        }
    }

    public static AdLoader instance;

    public final Repository repository;
    public final Map<String, Boolean> loadingMap = new ConcurrentHashMap<>();
    public final CacheListener cacheListener;
    public final InitCallback initCallback;

    public AdLoader(Repository repository, CacheListener cacheListener, InitCallback initCallback) {
        this.repository = repository;
        this.cacheListener = cacheListener;
        this.initCallback = initCallback;
    }

    public static String getTag() {
        return AdLoader.class.getSimpleName();
    }

    public static Map<String, Boolean> getLoadingMap(AdLoader loader) {
        return loader.loadingMap;
    }

    public static CacheListener getCacheListener(AdLoader loader) {
        return loader.cacheListener;
    }

    public static InitCallback getInitCallback(AdLoader loader) {
        return loader.initCallback;
    }
}
