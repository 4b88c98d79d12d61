/*
 * Runnable that swaps a banner layout's contents for a single view, added at index 0 with the
 * stored layout params.
 */
package unnamed;

import android.view.View;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

public class BannerViewSwapTask
    implements Runnable
{

    public void run()
    {
        // Clearing first leaves the new view as the layout's only child.
        layout.removeAllViews();
        IronSourceBannerLayout.Ξ(layout, bannerView);
        layout.addView(bannerView, 0, layoutParams);
    }

    public final IronSourceBannerLayout layout;
    public final android.widget.FrameLayout.LayoutParams layoutParams;
    public final View bannerView;

    public BannerViewSwapTask(IronSourceBannerLayout bannerLayout, View view, android.widget.FrameLayout.LayoutParams params)
    {
        super();
        layout = bannerLayout;
        bannerView = view;
        layoutParams = params;
    }
}
