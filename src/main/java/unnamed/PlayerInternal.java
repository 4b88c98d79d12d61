/*
 * Delivers a PlaybackMessage by calling its target's handleMessage with the message's type and
 * payload; the static method lets outside code reach the private instance method.
 */
package unnamed;

/** The player's playback side, which hands messages to their targets. */
public final class PlayerInternal {
    public static void deliverMessage(PlayerInternal owner, PlaybackMessage message) throws ExoPlaybackException {
        // Any ExoPlaybackException from the target propagates to the caller unchanged.
        owner.deliverMessage(message);
    }

    private void deliverMessage(PlaybackMessage message) throws ExoPlaybackException {
        message.target.handleMessage(message.type, message.payload);
    }
}
