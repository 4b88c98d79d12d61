/*
 * Implements Clock by passing each time call straight to android.os.SystemClock. createHandler
 * builds a Handler on the given looper and callback and wraps it in an AndroidHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

public final class AndroidClock implements Clock {

  @Override
  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  @Override
  public long uptimeMillis() {
    return SystemClock.uptimeMillis();
  }

  @Override
  public void sleep(long sleepTimeMs) {
    SystemClock.sleep(sleepTimeMs);
  }

  @Override
  public HandlerContract createHandler(Looper looper, @Nullable Handler.Callback callback) {
    return new AndroidHandler(new Handler(looper, callback));
  }
}
