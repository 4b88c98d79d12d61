/*
 * Declares what a DRM session exposes: an int lifecycle state, the error recorded on failure, a
 * crypto handle of type T, an offline license key set id, and key status as string pairs.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public interface DrmSession<T extends CryptoHandle> {
    /**
     * The state codes run from released (0) through error (1), opening (2) and opened (3) to
     * opened with keys (4).
     */
    public static final int STATE_ERROR = 1;
    public static final int STATE_OPENED = 3;
    public static final int STATE_OPENED_WITH_KEYS = 4;
    public static final int STATE_OPENING = 2;
    public static final int STATE_RELEASED = 0;

    public static class DrmSessionException extends Exception {
        public DrmSessionException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Source retention means the compiler discards this annotation, so it only marks ints meant as
     * state codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrmSessionState {
    }

    DrmSessionException getError();

    T getMediaCrypto();

    byte[] getOfflineLicenseKeySetId();

    int getState();

    Map<String, String> queryKeyStatus();
}
