/*
 * A worked lookup: a progress of 2500 falls under key 2000 and gives 0.45. Anything from 4000 up
 * gives 0.1, and 0 to 999 gives 0.85, the lowest position.
 */
package unnamed;

import android.util.SparseArray;

/**
 * RedPacketConfig.ROCKET_Y_FRACTIONS: the rocket's height for each progress threshold, as a fraction of
 * the free height (0 puts the rocket's top at the top of the surface, 1 its bottom at the bottom).
 * BackgroundRenderer.floatForProgress picks the entry of the largest key not above the progress,
 * so the rocket climbs as the progress grows.
 */
public class RocketYFractions extends SparseArray<Float> {

    public RocketYFractions() {
        put(0, 0.85f);
        put(1000, 0.65f);
        put(2000, 0.45f);
        put(3000, 0.25f);
        put(4000, 0.1f);
    }
}
