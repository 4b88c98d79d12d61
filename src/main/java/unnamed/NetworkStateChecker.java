/*
 * Queries connectivity on every check and caches the answer in a static field shared by all
 * callers.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the current network state from ConnectivityManager and keeps the last result.
 */
public class NetworkStateChecker {
    /**
     * Volatile, so a read on another thread sees the latest check's result.
     */
    public static volatile boolean connected;

    public static boolean check(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        connected = info != null && info.isConnected();
        return connected;
    }
}
