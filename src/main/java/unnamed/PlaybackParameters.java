package unnamed;

/** The speed and pitch of playback, reported to listeners. */
public final class PlaybackParameters {
}
