package unnamed;

/** One track entry of a SeekMap. */
public final class TrackInfo {
}
