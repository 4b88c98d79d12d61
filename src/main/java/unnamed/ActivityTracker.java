/*
 * Keeps a process-wide list of activity records and finds the decor view of a registered activity
 * that is shown and has window focus. register adds a record only when findRecord finds no match,
 * so each activity is listed once. getVisibleDecorViews also prunes records whose activity is
 * gone, destroyed or finishing. getRecords hands out the live list itself, so callers see later
 * changes.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityTracker {
    /**
     * Static and non-final so setInstance can replace it; getInstance returns whatever was set
     * last.
     */
    public static ActivityTracker instance = new ActivityTracker();
    public final ArrayList<ActivityRecord> records;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public ActivityTracker() {
        this.records = new ArrayList<>();
    }

    // Drops dead records and returns at most one shown, focused decor view (the last one found).
    public List<View> getVisibleDecorViews() {
        List<View> decorViews = new ArrayList<>();
        View root = null;
        Iterator<ActivityRecord> iterator = this.records.iterator();

        while (iterator.hasNext()) {
            ActivityRecord record = iterator.next();
            if (this.isRecordDead(record)) {
                // Removing through the iterator lets dead records be pruned mid-loop without a
                // ConcurrentModificationException.
                iterator.remove();
            } else {
                View decorView = this.getDecorView(record);
                if (decorView != null) {
                    // Each later hit overwrites root, so with two shown, focused windows only the
                    // later-registered one is returned.
                    root = decorView;
                }
            }
        }

        if (root != null) {
            decorViews.add(root);
        }

        return decorViews;
    }

    @VisibleForTesting
    public ActivityRecord findRecord(Activity activity) {
        Iterator<ActivityRecord> iterator = this.records.iterator();

        ActivityRecord record;
        // Walks until matches is true; an empty list or no match falls through to the hasNext
        // check and yields null.
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            record = iterator.next();
        } while (!record.matches(activity));

        return record;
    }

    public void register(Activity activity) {
        ActivityRecord record = this.findRecord(activity);
        if (record == null) {
            this.records.add(new ActivityRecord(activity));
        }
    }

    @VisibleForTesting
    public List<ActivityRecord> getRecords() {
        return this.records;
    }

    public void clear() {
        this.records.clear();
    }

    @VisibleForTesting
    private View getDecorView(ActivityRecord record) {
        Activity activity = record.getActivity();
        if (activity == null) {
            return null;
        } else {
            Window window = activity.getWindow();
            // An activity without window focus is skipped even when its decor view is shown.
            if (window != null && activity.hasWindowFocus()) {
                View decorView = window.getDecorView();
                return decorView != null && decorView.isShown() ? decorView : null;
            } else {
                return null;
            }
        }
    }

    @VisibleForTesting
    public boolean isRecordDead(ActivityRecord record) {
        Activity activity = record.getActivity();
        if (activity == null) {
            return true;
        } else {
            // isDestroyed exists only from API 17; older releases use isFinishing, which turns
            // true as soon as finishing begins.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? activity.isDestroyed() : activity.isFinishing();
        }
    }

    @VisibleForTesting
    public static void setInstance(ActivityTracker tracker) {
        instance = tracker;
    }
}
