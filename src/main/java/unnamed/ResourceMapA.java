/*
 * Maps capacity thresholds to string resource ids. SparseArray keeps its keys sorted, so indices 0
 * to 3 hold 0, 1000, 2000 and 3000 in that order.
 */
package unnamed;

import android.util.SparseArray;

import com.fentalix.vitalcapacity.R;

/**
 * The result dialog's first title by capacity: each key is the lowest capacity that earns its
 * string. ResourceMapB holds the second titles under the same keys.
 */
public class ResourceMapA extends SparseArray<Integer> {
    public ResourceMapA() {
        put(0, R.string.result_title_a_0);
        put(1000, R.string.result_title_a_1000);
        put(2000, R.string.result_title_a_2000);
        put(3000, R.string.result_title_a_3000);
    }
}
