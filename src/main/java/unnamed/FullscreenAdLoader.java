/*
 * Runnable that either starts a fresh mediated load for a full-screen ad unit or, when a usable ad
 * state already exists, moves the ad to READY with a callback carrying that state.
 */
package unnamed;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public class FullscreenAdLoader implements Runnable
{
    public final MaxFullscreenAdImpl fullscreenAd;
    public final Activity activity;

    public FullscreenAdLoader(MaxFullscreenAdImpl fullscreenAd, Activity activity)
    {
        this.fullscreenAd = fullscreenAd;
        this.activity = activity;
    }

    public void run()
    {
        AdState currentAdState = MaxFullscreenAdImpl.ȕ(fullscreenAd);
        // A missing state and an expired state both force a new load; otherwise the existing state
        // is reused.
        if (currentAdState == null || currentAdState.isExpired())
        {
            // The listener wrapper is registered before the load starts, so it is in place for
            // that load's events.
            fullscreenAd.sdk.getEventManager().addListener(fullscreenAd.listenerWrapper);
            fullscreenAd.sdk.getMediationService().loadAd(fullscreenAd.adUnitId, fullscreenAd.adFormat, fullscreenAd.loadRequestBuilder.build(), false, activity, fullscreenAd.listenerWrapper);
        }
        else
        {
            MaxFullscreenAdImpl.Ξ(fullscreenAd, MaxFullscreenAdImpl.u215.READY, new AdReadyCallback(this, currentAdState));
        }
    }
}
