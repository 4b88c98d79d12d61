// Stand-in for com.applovin.impl.mediation.ads.MaxAdViewImpl (AppLovin ad SDK, not served here): an ad view's refresh
// scheduling. No ad is fetched here: the view keeps the refresh delay and the spec it was given.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    /** An ad's spec: its refresh interval and whether its ad is already shown. */
    public static class AdSpec {
        public final long refreshMillis;
        public final boolean shown;

        public AdSpec(long refreshMillis, boolean shown) {
            this.refreshMillis = refreshMillis;
            this.shown = shown;
        }

        public boolean ϸ() {
            return shown;
        }
    }

    /** Gives the delay until a spec's ad refreshes. */
    public static class RefreshScheduler {
        public long Ξ(AdSpec spec) {
            return spec.refreshMillis;
        }
    }

    public final RefreshScheduler refreshScheduler = new RefreshScheduler();
    public long refreshDelayMillis = -1;
    public AdSpec pendingSpec;
    public long pendingSpecDelayMillis = -1;

    public static RefreshScheduler Ⴄ(MaxAdViewImpl view) {
        return view.refreshScheduler;
    }

    public static void Ξ(MaxAdViewImpl view, long delayMillis) {
        view.refreshDelayMillis = delayMillis;
    }

    public static void Ξ(MaxAdViewImpl view, AdSpec spec, long delayMillis) {
        view.pendingSpec = spec;
        view.pendingSpecDelayMillis = delayMillis;
    }
}
