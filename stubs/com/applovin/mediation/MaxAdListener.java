// Stand-in for com.applovin.mediation.MaxAdListener (AppLovin ad SDK, not served here): only the load callback the stand-in
// mediation service answers with.
package com.applovin.mediation;

public interface MaxAdListener {
    /**
     * AppLovin's listener also declares display, hide, click and failure callbacks.
     */
    void onAdLoaded(MaxAd ad);
}
