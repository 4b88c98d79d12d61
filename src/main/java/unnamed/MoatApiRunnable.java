/*
 * Runs one moatAPI call for an IronSourceWebView: it logs the call, wraps the call string in a
 * MessageObject, and passes that text, a new callback observer and the web view to the handler
 * fetched from the view. Any exception is printed and logged instead of propagating.
 */
package unnamed;

import com.ironsource.sdk.controller.IronSourceWebView;

public class MoatApiRunnable implements Runnable {

    public final IronSourceWebView.u215 host;
    public final String call;

    public MoatApiRunnable(IronSourceWebView.u215 host,
                    String call) {
        this.host = host;
        this.call = call;
    }

    @Override
    public void run() {
        try {
            WebViewLogger.log(IronSourceWebView.ବ(host.this$0), "moatAPI(" + this.call + ")");
            String message = new MessageObject(this.call).toString();
            MoatApiHandler web = IronSourceWebView.ɬ(host.this$0);
            IronSourceWebView.u215.u39e observer = host.new u39e();
            IronSourceWebView adViewManager = host.this$0;
            IronSourceWebView.ఈ(adViewManager);
            web.handle(message, observer, adViewManager);
        } catch (Exception e) {
            e.printStackTrace();
            WebViewLogger.log(IronSourceWebView.ବ(host.this$0), "moatAPI failed with exception " + e.getMessage());
        }
    }
}
