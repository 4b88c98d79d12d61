/*
 * Ignores the tick value. Each time it is applied, it reads the activity's recorder through
 * callReadDecibel, so a timer stream becomes a stream of level readings.
 */
package unnamed;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

import io.reactivex.rxjava3.functions.Function;

/**
 * Turns each tick into a reading of the activity's recorder, in decibels (0 at or under the
 * threshold).
 */
public class DecibelMapper implements Function<Long, Double> {
    public final CapacityRocketActivity activity;

    public DecibelMapper(CapacityRocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public Double apply(Long tick) {
        return CapacityRocketActivity.callReadDecibel(activity, CapacityRocketActivity.getAudioRecord(activity));
    }
}
