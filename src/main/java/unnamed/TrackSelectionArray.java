package unnamed;

/** The tracks selected for the renderers, one selection per renderer. */
public final class TrackSelectionArray {
}
