/*
 * A deferred banner load: when run, it passes its stored owner, banner layout and ad data to
 * BannerController.loadBanner on whatever thread runs it.
 */
package unnamed;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

public class BannerLoadTask implements Runnable {

    public final IronSourceBannerLayout banner;

    public final BannerController owner;

    public final AdData adData;

    public BannerLoadTask(BannerController owner, IronSourceBannerLayout layout, AdData adData) {
        this.owner = owner;
        this.banner = layout;
        this.adData = adData;
    }

    public void run() {
        BannerController.loadBanner(this.owner, this.banner, this.adData);
    }
}
