/*
 * Reacts to the end of an asset download for one ad id. On completion it loads the AdRecord keyed
 * by cookieHeader and the AdPlacement keyed by adId from the shared repository. When both exist,
 * it saves state 1, logs the unzipped directory, clears the id's loading flag, and notifies three
 * parties: the cache listener, the init callback for auto-cached placements, and the caller's
 * callback. If either record is missing, completion is turned into a failure.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.Locale;

public final class AssetDownloadListener implements AdLoader.DownloadCallback {
    public final String adId;
    public final LoadAdCallback listener;

    public AssetDownloadListener(String adId, LoadAdCallback listener) {
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public void onDownloadCompleted(File unzippedDir, String cookieHeader) {
        Log.d(AdLoader.getTag(), "download completed " + adId);
        // A null cookieHeader skips the lookup, so that call always ends in the failure path.
        AdRecord cookie = cookieHeader == null ? null : AdLoader.instance.repository.load(cookieHeader, AdRecord.class);
        AdPlacement advertisement = AdLoader.instance.repository.load(adId, AdPlacement.class);

        if (cookie != null && advertisement != null) {
            AdLoader.instance.repository.saveState(cookie, adId, 1);
            Log.d("Vungle", String.format(Locale.ENGLISH,
                    "Downloaded assets for %s to %s",
                    adId, unzippedDir.getAbsolutePath()));
            FileUtil.logDirectory(unzippedDir);
            AdLoader.getLoadingMap(AdLoader.instance).put(adId, false);
            if (AdLoader.getCacheListener(AdLoader.instance) != null) {
                AdLoader.getCacheListener(AdLoader.instance).onAssetsReady(adId, cookie.getConfig());
            }
            if (advertisement.isAutoCached()) {
                AdLoader.getInitCallback(AdLoader.instance).onAutoCacheAdAvailable(adId);
            }
            if (listener != null) {
                listener.onAdLoad(adId);
            }
        } else {
            // Passes adId as the cookieHeader argument, so the failure handler looks up the
            // AdRecord by the ad id.
            onDownloadFailed(new IllegalStateException("Didn't find adv"), adId);
        }
    }

    @Override
    public void onDownloadFailed(Throwable throwable, String cookieHeader) {
        AdRecord cookie = cookieHeader == null ? null : AdLoader.instance.repository.load(cookieHeader, AdRecord.class);
        AdPlacement advertisement = AdLoader.instance.repository.load(adId, AdPlacement.class);
        // State 4 is written only when both records load; the log, the loading-flag reset and
        // onError happen regardless.
        if (cookie != null && advertisement != null) {
            AdLoader.instance.repository.saveState(cookie, adId, 4);
        }
        Log.e("Vungle", "Failed to download assets for " + adId + ". Cause:", throwable);
        AdLoader.getLoadingMap(AdLoader.instance).put(adId, false);
        if (listener != null) {
            listener.onError(adId, throwable);
        }
    }
}
