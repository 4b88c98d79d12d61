package unnamed;

import android.util.Log;

/**
 * Logging of the ad web view, under the tag it gives.
 */
public final class WebViewLogger {
    private WebViewLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
