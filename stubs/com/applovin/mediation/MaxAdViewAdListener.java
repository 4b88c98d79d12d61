// Stand-in for com.applovin.mediation.MaxAdViewAdListener (AppLovin ad SDK, not served here): only onAdExpanded.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    /**
     * AppLovin's interface also declares onAdCollapsed.
     */
    void onAdExpanded(MaxAd ad);
}
