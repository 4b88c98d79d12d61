// Stand-in for the ad network's banner loader (BannerController): no ad network; a load swaps a
// blank view into the layout on the main thread.
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

/**
 * Loads banners into their layouts. No ad network is reached here: a load is answered on the main
 * thread with a blank view swapped into the layout.
 */
public class BannerController {
    public IronSourceBannerLayout banner;
    public AdData adData;

    public static void loadBanner(BannerController controller, IronSourceBannerLayout layout, AdData adData) {
        controller.banner = layout;
        controller.adData = adData;
        View bannerView = new View(layout.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        MainThreadDispatcher.post(new BannerViewSwapTask(layout, bannerView, params));
    }
}
