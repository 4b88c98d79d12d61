/*
 * Wraps a k instance so that, when run, k.Ξ receives it along with a fixed javascript: string.
 */
package unnamed;

import com.applovin.impl.adview.k;

public class ShowPostStitialRunnable implements Runnable {
    public final k adView;

    public ShowPostStitialRunnable(k adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        k.Ξ(this.adView, "javascript:al_onPoststitialShow();");
    }
}
