package unnamed;

/** Renders one type of track (audio, video, text, ...). */
public interface Renderer {
}
