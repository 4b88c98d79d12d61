/*
 * An immutable value that carries only the zone id it answers.
 */
package unnamed;

/**
 * The answer to a zone's ad request.
 */
public class AdResponse {
    public final String zoneId;

    public AdResponse(String zoneId) {
        this.zoneId = zoneId;
    }
}
