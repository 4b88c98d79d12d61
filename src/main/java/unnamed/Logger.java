/*
 * Thin static wrapper over android.util.Log with one method per level. It adds a builder that
 * assembles a message before logging it at a chosen priority under the fixed tag Logger.
 */
package unnamed;

import android.util.Log;

/**
 * Tagged logging onto android.util.Log. The methods are static so that they can be called on the
 * class as well as on the instance an SdkContext hands out.
 */
public class Logger {
    /**
     * Equals Log.WARN, so it can be passed straight to Builder.log.
     */
    public static final int WARNING = Log.WARN;

    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * Builds one message from its parts and logs it at the given android.util.Log priority.
     */
    public static class Builder {
        public final StringBuilder message = new StringBuilder();

        public Builder append(String part) {
            message.append(part);
            return this;
        }

        public void log(int priority) {
            // The text is not cleared after logging, so a second call logs it again, including any
            // parts appended since.
            Log.println(priority, "Logger", message.toString());
        }
    }
}
