/*
 * Seek map with a single point at time 0. getCount reports one entry, getTime accepts only index
 * 0, and getTracks returns the stored tracks for any non-negative position. EMPTY has no tracks,
 * while the other constructor wraps one TrackInfo in an immutable list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SingleSeekMap implements SeekMap {
    public static final SingleSeekMap EMPTY = new SingleSeekMap();
    public final List<TrackInfo> tracks;

    public SingleSeekMap(TrackInfo trackInfo) {
        this.tracks = Collections.singletonList(trackInfo);
    }

    public SingleSeekMap() {
        this.tracks = Collections.emptyList();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public long getTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getNextIndex(long position) {
        // Only a negative position has a next index, which is 0. From 0 onward there is none, and
        // -1 is returned.
        return position < 0 ? 0 : -1;
    }

    @Override
    public List<TrackInfo> getTracks(long position) {
        // Negative positions get an empty list.
        if (position >= 0) {
            return this.tracks;
        }
        return Collections.emptyList();
    }
}
