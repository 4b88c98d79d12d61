// Stand-in for com.applovin.mediation.adapter.MaxAdapter (AppLovin ad SDK, not served here): only onDestroy.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    /**
     * AppLovin's adapter also declares initialize and version getters.
     */
    void onDestroy();
}
