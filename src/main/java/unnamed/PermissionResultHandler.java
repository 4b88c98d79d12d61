/*
 * Subscriber at the end of the permission stream: each Boolean answer is only written to the log
 * under the activity's log tag.
 */
package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Receives the answer to the activity's RECORD_AUDIO request. Nothing more is to be done on
 * it: startMeasuring checks the permission on every press, so a denial only means that presses
 * measure nothing.
 */
public class PermissionResultHandler extends AbstractChainedSubscriber<Boolean> {
    public final CapacityRocketActivity activity;

    public PermissionResultHandler(CapacityRocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Boolean granted) {
        // Runs once per Boolean emitted, so a request for several keys logs one line per key.
        Log.i(CapacityRocketActivity.getLogTag(activity), "record permission granted=" + granted);
    }
}
