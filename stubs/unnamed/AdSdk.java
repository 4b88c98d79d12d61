// Stand-in for the ad SDK that AdManager reaches (AdSdk): no network; each request is answered on
// the main looper with a blank ad, so the project's callbacks run.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdSdk {
    private static final AdSdk instance = new AdSdk();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public String appKey;

    public static AdSdk getInstance() {
        return instance;
    }

    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void showSplash(Context context, String adId, AdEventListener listener) {
        answerWithView(context, adId, listener);
    }

    public void showBanner(Context context, String adId, AdEventListener listener) {
        answerWithView(context, adId, listener);
    }

    public void showInterstitial(Context context, String adId, AdEventListener listener) {
        handler.post(() -> {
            if (!isInitialized()) {
                listener.onAdFailed("ad sdk not initialized");
            } else {
                listener.onAdLoaded(new InterstitialAd(adId, listener, handler));
            }
        });
    }

    private void answerWithView(Context context, String adId, AdEventListener listener) {
        handler.post(() -> {
            if (!isInitialized()) {
                listener.onAdFailed("ad sdk not initialized");
                return;
            }
            View ad = new View(context);
            ad.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ad.setContentDescription("ad " + adId);
            listener.onAdLoaded(ad);
        });
    }
}
