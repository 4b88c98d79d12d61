/*
 * Reports a product init failure for its ad format. Rewarded video, interstitial and banner
 * failures go to the product listener obtained for that format, but only when the product has a
 * non-empty id; offerwall and offerwall credits failures go through IronSourceWebView's offerwall
 * callbacks instead.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.ironsource.sdk.controller.IronSourceWebView;

public class ProductInitFailedNotifier
    implements Runnable
{

    public void run()
    {
        if(SdkEnums.AdFormat.RewardedVideo == adType || SdkEnums.AdFormat.Interstitial == adType || SdkEnums.AdFormat.Banner == adType)
        {
            if(product != null && !TextUtils.isEmpty(product.getId()))
            {
                ProductListener listener = IronSourceWebView.Ξ(ironSourceWebView, adType);
                Log.d(IronSourceWebView.ବ(ironSourceWebView), "onAdProductInitFailed (message:" + message + ")(" + adType + ")");
                // The debug log is written even when no listener is found for the format.
                if(listener != null)
                    listener.onProductInitFailed(adType, product.getId(), message);
            }
        } else
        if(SdkEnums.AdFormat.OfferWall == adType)
        {
            IronSourceWebView.Ϻ(ironSourceWebView).onOfferwallInitFail(message);
            return;
        }
        // Also reached after the first branch, whose formats can never match here, so only a
        // credits failure is reported.
        if(SdkEnums.AdFormat.OfferWallCredits == adType)
            IronSourceWebView.Ϻ(ironSourceWebView).onGetOWCreditsFailed(message);
    }

    public final String message;
    public final IronSourceWebView ironSourceWebView;
    public final SdkEnums.AdFormat adType;
    public final Product product;

    public ProductInitFailedNotifier(IronSourceWebView ironSourceWebView, SdkEnums.AdFormat adType, Product product, String message)
    {
        this.ironSourceWebView = ironSourceWebView;
        this.adType = adType;
        this.product = product;
        this.message = message;
    }
}
