package unnamed;

/**
 * The response to an RI report.
 */
public class RiResponse {
}
