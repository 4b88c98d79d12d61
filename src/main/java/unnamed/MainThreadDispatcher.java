/*
 * Sends tasks to the main looper through one shared Handler, and also offers a string presence
 * check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public final class MainThreadDispatcher {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadDispatcher() {
    }

    public static void post(Runnable task) {
        handler.post(task);
    }

    /** A string is valid when it is non-null and not empty. */
    public static boolean isValid(String value) {
        // Whitespace counts as content, so a single space is valid.
        return value != null && !value.isEmpty();
    }
}
