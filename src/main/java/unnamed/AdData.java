package unnamed;

/**
 * The data a banner is loaded with.
 */
public class AdData {
}
