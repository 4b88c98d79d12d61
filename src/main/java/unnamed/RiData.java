package unnamed;

/**
 * The body of an RI report's response.
 */
public class RiData {
}
