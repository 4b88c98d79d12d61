/*
 * Player interface that adds message creation, the playback looper, source preparation and a video
 * surface. Deprecated constants and nested types keep older names: the REPEAT_MODE and STATE
 * integers, a listener alias, and PlayerMessage, which bundles a target, a type and a payload for
 * sendMessages or blockingSendMessages.
 */
package unnamed;

import android.os.Looper;
import android.view.Surface;

import androidx.annotation.Nullable;

public interface ExoPlayer extends Player {
    @Deprecated
    public static final int REPEAT_MODE_ALL = 2;
    @Deprecated
    public static final int REPEAT_MODE_OFF = 0;
    @Deprecated
    public static final int REPEAT_MODE_ONE = 1;
    @Deprecated
    public static final int STATE_BUFFERING = 2;
    @Deprecated
    public static final int STATE_ENDED = 4;
    /**
     * The STATE values run from 1 to 4 in the order idle, buffering, ready, ended.
     */
    @Deprecated
    public static final int STATE_IDLE = 1;
    @Deprecated
    public static final int STATE_READY = 3;

    @Deprecated
    public interface LegacyEventListener extends Player.EventListener {
    }

    @Deprecated
    public static final class PlayerMessage {
        public final Object payload;
        public final int messageType;
        public final PlaybackMessage.Target target;

        /**
         * Fields are stored as passed with no checks, so a null target or payload is kept as it
         * is.
         */
        @Deprecated
        public PlayerMessage(PlaybackMessage.Target target, int messageType, Object payload) {
            this.target = target;
            this.messageType = messageType;
            this.payload = payload;
        }
    }

    @Deprecated
    public interface MessageTarget extends PlaybackMessage.Target {
    }

    PlaybackMessage createMessage(PlaybackMessage.Target target);

    Looper getPlaybackLooper();

    void prepare(MediaSource mediaSource);

    void prepareWithFlags(MediaSource mediaSource, boolean z, boolean z2);

    void setVideoSurface(@Nullable Surface surface);

    @Deprecated
    void blockingSendMessages(PlayerMessage... playerMessageArr);

    @Deprecated
    void sendMessages(PlayerMessage... playerMessageArr);
}
