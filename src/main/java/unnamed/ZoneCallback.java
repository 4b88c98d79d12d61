/*
 * Two outcomes of a zone request: the AdResponse when filled, the zone's ZoneInfo when not.
 */
package unnamed;

/**
 * Told how a zone's ad request ended.
 */
public interface ZoneCallback {
    void onRequestFilled(AdResponse response);

    void onRequestNotFilled(ZoneInfo zoneInfo);
}
