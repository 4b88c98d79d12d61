// Stand-in for com.applovin.impl.mediation.MediationServiceImpl (AppLovin ad SDK, not served here): loadAd reaches no ad
// network; each load is answered at once with a blank ad for the ad unit.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import java.util.Map;

public class MediationServiceImpl {
    public static class BlankAd implements MaxAd {
        public final String adUnitId;
        public final String format;

        public BlankAd(String adUnitId, String format) {
            this.adUnitId = adUnitId;
            this.format = format;
        }
    }

    public void loadAd(String adUnitId, String adFormat, Map<String, String> request, boolean isRetry,
                       Activity activity, MaxAdListener listener) {
        listener.onAdLoaded(new BlankAd(adUnitId, adFormat));
    }
}
