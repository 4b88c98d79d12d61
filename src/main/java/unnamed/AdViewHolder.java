/*
 * Wraps one immutable State that pairs an ad view with its spec; every reference is final, so
 * showing another view or spec means building a new State and holder.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

/**
 * Holds an ad view's refresh state: the view and the spec of the ad it shows.
 */
public class AdViewHolder {
    public final State state;

    public AdViewHolder(State state) {
        this.state = state;
    }

    public static class State {
        public final MaxAdViewImpl maxAdView;
        public final MaxAdViewImpl.AdSpec adSpec;

        public State(MaxAdViewImpl maxAdView, MaxAdViewImpl.AdSpec adSpec) {
            this.maxAdView = maxAdView;
            this.adSpec = adSpec;
        }
    }
}
