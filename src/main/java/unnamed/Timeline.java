package unnamed;

/** The windows and periods of the media a MediaSource exposes. */
public abstract class Timeline {
}
