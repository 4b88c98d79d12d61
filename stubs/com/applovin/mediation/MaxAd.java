// Stand-in for com.applovin.mediation.MaxAd (AppLovin ad SDK, not served here): the type of a loaded ad, nothing more.
package com.applovin.mediation;

/**
 * Empty here; AppLovin's MaxAd declares getters such as getAdUnitId.
 */
public interface MaxAd {
}
