/*
 * A null closeable is a no-op; a RuntimeException from close still propagates, and only checked
 * exceptions are swallowed.
 */
package unnamed;

import java.io.Closeable;

/**
 * Closes without throwing, for paths that are already failing.
 */
public class ResponseCloser {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
}
