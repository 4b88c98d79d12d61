/*
 * A static-only factory with a private constructor. Each call wraps a new main-Looper Handler's
 * post in an RxJava Scheduler through Schedulers.from.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The main-thread scheduler: its work is posted to the main Looper.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler mainThread() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
