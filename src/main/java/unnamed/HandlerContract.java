/*
 * Declares a set of android.os.Handler method signatures, covering looper access, message
 * creation, immediate and delayed posting, and removal by token or message code, so any
 * implementation answers the same calls.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public interface HandlerContract {

    Looper getLooper();

    void removeCallbacksAndMessages(Object token);

    Message obtainMessage(int what, int arg1, int arg2, Object obj);

    void removeMessages(int what);

    Message obtainMessage(int what, Object obj);

    Message obtainMessage(int what, int arg1, int arg2);

    Message obtainMessage(int what);

    boolean postDelayed(Runnable r, long delayMillis);

    boolean sendEmptyMessageDelayed(int what, long delayMills);

    boolean post(Runnable r);

    boolean sendEmptyMessage(int what);

}
