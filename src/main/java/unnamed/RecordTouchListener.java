/*
 * Maps a press-and-hold gesture on a view onto the activity's start-measuring and stop-recording
 * steps, through the activity's static helpers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fentalix.vitalcapacity.CapacityRocketActivity;

/**
 * Press and hold to measure: down starts, up or cancel stops as a click.
 */
public class RecordTouchListener implements View.OnTouchListener {
    public final CapacityRocketActivity activity;

    public RecordTouchListener(CapacityRocketActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true for every action, down included, so the gesture's later events, such as up,
     * keep coming to this listener; move and other actions are consumed with no effect.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getActionMasked strips the pointer index, and secondary-pointer actions match neither
        // case.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                CapacityRocketActivity.callStartMeasuring(activity);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CapacityRocketActivity.callStopRecording(activity, true);
                break;
        }
        return true;
    }
}
