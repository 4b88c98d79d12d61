/*
 * Static holder of one lazily built zone repository and of the context used for connectivity
 * checks.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Owns the zone repository, made on first use with ZoneRequester as its loader, and tells whether
 * the device is online.
 */
public final class ZoneManager {
    private static ZoneInfoRepo repo;
    // Set by whoever starts the SDK; without it the network counts as unavailable.
    public static volatile Context context;

    private ZoneManager() {
    }

    /**
     * Synchronized, so concurrent first calls build one repository rather than two.
     */
    public static synchronized ZoneInfoRepo getRepo() {
        if (repo == null) {
            repo = new ZoneInfoRepo(ZoneRequester::load);
        }
        return repo;
    }

    public static boolean isNetworkAvailable() {
        // Read once into a local, so the null check and the use below see the same value even if
        // another thread resets the field in between.
        Context current = context;
        if (current == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) current.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no capabilities for the active network counts as offline; only the
        // internet capability is checked.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
