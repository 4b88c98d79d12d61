/*
 * Lets code written against HandlerContract run on a real platform Handler. Every method passes
 * its arguments through unchanged and returns the handler's own result, so obtaining, posting,
 * delayed sending and removing messages keep the platform's behaviour. This includes running on
 * the handler's looper thread and the boolean from post and send that tells whether the message
 * was queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * HandlerContract backed by a platform Handler; every call goes to it.
 */
public final class AndroidHandler implements HandlerContract {
    public final Handler handler;

    public AndroidHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Looper getLooper() {
        return handler.getLooper();
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    @Override
    public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return handler.obtainMessage(what, arg1, arg2, obj);
    }

    @Override
    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    @Override
    public Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    @Override
    public Message obtainMessage(int what, int arg1, int arg2) {
        return handler.obtainMessage(what, arg1, arg2);
    }

    @Override
    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        // The delay counts from the uptime clock at the time of the call; false means the runnable
        // was not queued, for example because the looper is quitting.
        return handler.postDelayed(r, delayMillis);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int what, long delayMills) {
        return handler.sendEmptyMessageDelayed(what, delayMills);
    }

    @Override
    public boolean post(Runnable r) {
        return handler.post(r);
    }

    @Override
    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }
}
