/*
 * Puts time reads, sleeping and handler creation behind one interface that callers are given
 * instead of using the platform clock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Source of time and of handlers, so that callers can be given another clock.
 */
public interface Clock {

    long elapsedRealtime();

    long uptimeMillis();

    void sleep(long sleepTimeMs);

    HandlerContract createHandler(Looper looper, @Nullable Handler.Callback callback);
}
