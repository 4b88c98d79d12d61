/*
 * Subscriber that takes each volume reading, logs it, shows it as text and passes it to the
 * activity's decibel and capacity handlers.
 */
package unnamed;

import android.util.Log;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

public class VolumeUpdateTask extends AbstractChainedSubscriber<Double> {
    public final CapacityRocketActivity activity;

    public VolumeUpdateTask(CapacityRocketActivity activity, CompositeCancellable presenter) {
        super(presenter);
        this.activity = activity;
    }

    @Override
    public void onNext(Double volume) {
        // The superclass handling runs first, before any activity update.
        super.onNext(volume);
        Log.i(CapacityRocketActivity.getLogTag(this.activity), "volume= " + volume);
        CapacityRocketActivity.getTxtTest(this.activity).setText(volume + "");
        CapacityRocketActivity.callOnDecibel(this.activity, volume);
        CapacityRocketActivity.callAddCapacity(this.activity, volume.doubleValue());
    }
}
