/*
 * Holding a record never keeps its activity alive, and getActivity returns null once the activity
 * is collected.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * One activity tracked by ActivityTracker. The activity is held weakly, so a record whose
 * activity was collected reads as dead.
 */
public class ActivityRecord {
    public final WeakReference<Activity> activityRef;

    public ActivityRecord(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public boolean matches(Activity activity) {
        // Compares by identity. Once the activity is collected, matches(null) returns true.
        return activityRef.get() == activity;
    }
}
