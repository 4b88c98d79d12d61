/*
 * A lookup over time points. getCount and getTime give access by index, getNextIndex searches by
 * position, and getTracks gives a position's tracks.
 */
package unnamed;

import java.util.List;

/** Times in microseconds, each with the tracks in effect from it on, looked up by index. */
public interface SeekMap {
    int getCount();

    long getTime(int index);

    /** Index of the first time after position, or -1 if there is none. */
    int getNextIndex(long position);

    List<TrackInfo> getTracks(long position);
}
