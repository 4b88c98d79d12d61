package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.base.BaseActivity;

public class RefreshTimeLogger implements Runnable {

    public final BaseActivity.RefreshAnimator owner;
    public final long startTime;

    public RefreshTimeLogger(BaseActivity.RefreshAnimator owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Clears the running flag first, which ends the spawn loop, then logs elapsed milliseconds
        // since startTime alongside the timeout it was posted with.
        BaseActivity.RefreshAnimator.setRunning(owner, false);
        Log.i("refresh", "t2=" + (System.currentTimeMillis() - startTime) + ",flowHeartDuration=" + BaseActivity.RefreshAnimator.getTimeoutMillis(owner));
    }
}
