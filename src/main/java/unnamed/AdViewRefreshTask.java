/*
 * Derives a long from the holder's ad view and ad spec, then passes it to MaxAdViewImpl, first
 * together with the spec when the spec's check is false.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

// ad view refresh task.
public class AdViewRefreshTask
    implements Runnable
{

    public void run()
    {
        // Computed once so both branches pass the same value.
        long l = MaxAdViewImpl.Ⴄ(adViewHolder.state.maxAdView).Ξ(adViewHolder.state.adSpec);
        if(adViewHolder.state.adSpec.ϸ())
        {
            MaxAdViewImpl.Ξ(adViewHolder.state.maxAdView, l);
            return;
        } else
        {
            MaxAdViewImpl.Ξ(adViewHolder.state.maxAdView, adViewHolder.state.adSpec, l);
            MaxAdViewImpl.Ξ(adViewHolder.state.maxAdView, l);
            return;
        }
    }

    public final AdViewHolder adViewHolder;

    public AdViewRefreshTask(AdViewHolder holder)
    {
        super();
        adViewHolder = holder;
    }
}
