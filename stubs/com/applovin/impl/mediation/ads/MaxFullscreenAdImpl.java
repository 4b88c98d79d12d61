// Stand-in for com.applovin.impl.mediation.ads.MaxFullscreenAdImpl (AppLovin ad SDK, not served here): a fullscreen ad's
// unit, state and listener wrapper. Loads go to the stand-in MediationServiceImpl; the wrapper
// keeps a loaded ad for an hour, marks the ad READY and tells the app's listener.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdState;

public class MaxFullscreenAdImpl {
    public static final long AD_EXPIRY_MILLIS = 60 * 60 * 1000L;

    public enum u215 {
        IDLE,
        LOADING,
        READY,
        SHOWING
    }

    public static class EventManager {
        public final List<MaxAdListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(MaxAdListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static class Sdk {
        public final EventManager eventManager = new EventManager();
        public final MediationServiceImpl mediationService = new MediationServiceImpl();

        public EventManager getEventManager() {
            return eventManager;
        }

        public MediationServiceImpl getMediationService() {
            return mediationService;
        }
    }

    public static class LoadRequestBuilder {
        public final Map<String, String> parameters = new HashMap<>();

        public Map<String, String> build() {
            return Collections.unmodifiableMap(new HashMap<>(parameters));
        }
    }

    public class ListenerWrapper implements MaxAdListener {
        @Override
        public void onAdLoaded(MaxAd ad) {
            adState = new AdState(ad, System.currentTimeMillis() + AD_EXPIRY_MILLIS);
            state = u215.READY;
            listener.onAdLoaded(ad);
        }
    }

    public final Sdk sdk;
    public final String adUnitId;
    public final String adFormat;
    public final MaxAdListener listener;
    public final LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
    public final ListenerWrapper listenerWrapper = new ListenerWrapper();
    public u215 state = u215.IDLE;
    public AdState adState;

    public MaxFullscreenAdImpl(Sdk sdk, String adUnitId, String adFormat, MaxAdListener listener) {
        this.sdk = sdk;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.listener = listener;
    }

    public static AdState ȕ(MaxFullscreenAdImpl ad) {
        return ad.adState;
    }

    /** Moves the ad to the given state, then runs the callback. */
    public static void Ξ(MaxFullscreenAdImpl ad, u215 state, Runnable callback) {
        ad.state = state;
        callback.run();
    }
}
