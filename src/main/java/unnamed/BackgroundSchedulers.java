package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Schedulers for work off the main thread.
 */
public final class BackgroundSchedulers {
    private BackgroundSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
