/*
 * Wraps the SDK level check so callers can guard APIs added in Android 6.0 (API 23).
 */
package unnamed;

import android.os.Build;

/**
 * Platform version checks.
 */
public class DeviceInfo {

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
