package unnamed;

/** One period of a MediaSource's media, as the player loads and plays it. */
public interface MediaPeriod {
}
