/*
 * Runnable that passes its stored ad to the listener's ad-expanded callback, logging rather than
 * rethrowing anything the callback throws.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;

// ad expanded notifier.
public final class AdExpandedNotifier
    implements Runnable
{
    public void run() {
        // A listener that is not a MaxAdViewAdListener fails the cast, which the catch also logs.
        try {
            ((MaxAdViewAdListener) listener).onAdExpanded(ad);
        } catch (Throwable e) {
            Logger.error("ListenerCallbackInvoker",
                "Unable to notify ad event listener about ad being expanded", e);
        }
    }


    public AdExpandedNotifier(MaxAdListener adListener, MaxAd maxAd)
    {
        
        listener = adListener;
        ad = maxAd;
    }

    public final MaxAdListener listener;
    public final MaxAd ad;
}
