/*
 * Exposes its condition variable through a static getter. The variable starts open, so a caller
 * waiting on it does not block until something closes it for a release.
 */
package unnamed;

import android.os.ConditionVariable;

/**
 * Owner of an audio track. An old track is released on an AudioTrackReleaseThread, which opens
 * the releasing condition variable when done.
 */
public final class AudioTrackPlayer {
    /** Open while no old track is being released. */
    private final ConditionVariable releasingConditionVariable = new ConditionVariable(true);

    public static ConditionVariable getReleasingConditionVariable(AudioTrackPlayer player) {
        return player.releasingConditionVariable;
    }
}
