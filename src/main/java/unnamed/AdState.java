/*
 * Pairs an ad with an absolute expiry time in wall-clock milliseconds; isExpired is already true
 * at the exact expiry moment because it compares with >=.
 */
package unnamed;

import com.applovin.mediation.MaxAd;

/**
 * A loaded ad and the time it expires.
 */
public class AdState {
    public final MaxAd ad;
    public final long expiresAtMillis;

    public AdState(MaxAd ad, long expiresAtMillis) {
        this.ad = ad;
        this.expiresAtMillis = expiresAtMillis;
    }

    public MaxAd getAd() {
        return ad;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
