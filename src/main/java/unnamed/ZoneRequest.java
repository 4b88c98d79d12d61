package unnamed;

/**
 * The options of one zone load, handed on to the loader.
 */
public class ZoneRequest {
}
