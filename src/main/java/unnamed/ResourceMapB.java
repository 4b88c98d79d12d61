package unnamed;

import android.util.SparseArray;

import com.fentalix.vitalcapacity.R;

/**
 * The result dialog's second title by capacity, under the same keys as ResourceMapA.
 */
public class ResourceMapB extends SparseArray<Integer> {
    /**
     * Uses the same keys as ResourceMapA, so one key picks matching first and second titles;
     * changing a threshold means editing both maps.
     */
    public ResourceMapB() {
        put(0, R.string.result_title_b_0);
        put(1000, R.string.result_title_b_1000);
        put(2000, R.string.result_title_b_2000);
        put(3000, R.string.result_title_b_3000);
    }
}
