// Stand-in for com.ironsource.mediationsdk.IronSourceBannerLayout (IronSource ad SDK, not served here): a FrameLayout that
// keeps the banner view it shows.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    public View bannerView;

    public IronSourceBannerLayout(Context context) {
        super(context);
    }

    public static void Ξ(IronSourceBannerLayout layout, View bannerView) {
        layout.bannerView = bannerView;
    }
}
