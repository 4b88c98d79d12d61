/*
 * Immutable envelope: target, int type and payload are fixed at construction and later passed
 * unchanged to target.handleMessage.
 */
package unnamed;

/** A message of some type, with a payload, for a target in the player. */
public final class PlaybackMessage {
    public interface Target {
        /**
         * May throw ExoPlaybackException, which the code delivering the message must handle or
         * pass on.
         */
        void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
    }

    public final Target target;
    public final int type;
    public final Object payload;

    public PlaybackMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }
}
