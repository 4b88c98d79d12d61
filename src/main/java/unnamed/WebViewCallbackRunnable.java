/*
 * Reports a failure with the stored message on the object IronSourceWebView.ѥ returns for the
 * outer instance of the given u215. It calls notifyFailure with the interstitial format first,
 * then reportFailure.
 */
package unnamed;

import com.ironsource.sdk.controller.IronSourceWebView;

public class WebViewCallbackRunnable implements Runnable {
    public final IronSourceWebView.u215 webView;
    public final String message;

    public WebViewCallbackRunnable(IronSourceWebView.u215 webView, String message) {
        this.webView = webView;
        this.message = message;
    }

    @Override
    public void run() {
        IronSourceWebView.ѥ(this.webView.this$0).notifyFailure(SdkEnums.AdFormat.Interstitial, this.message);
        IronSourceWebView.ѥ(this.webView.this$0).reportFailure(this.message);
    }
}
