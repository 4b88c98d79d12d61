/*
 * Runs a script in the web view on a posted thread. A stored flag chooses between running the
 * script and loading the URL. Without that flag, the script call is tried first on API 19 and
 * above, and loadUrl is used as a fallback. The outcome is passed to Ξ so later runs can reuse the
 * choice.
 */
package unnamed;

import android.os.Build;

import com.ironsource.sdk.controller.IronSourceWebView;

public class JavascriptInjector implements Runnable {

    public final IronSourceWebView webView;

    public final String url;

    public final StringBuilder script;

    public JavascriptInjector(IronSourceWebView webView, String url, StringBuilder script) {
        this.webView = webView;
        this.url = url;
        this.script = script;
    }

    @Override
    public void run() {
        // The URL is logged before any attempt, so it shows up even when injection fails.
        WebViewLogger.debug(IronSourceWebView.ବ(webView), url);
        try {
            // A remembered choice decides how the script runs; without one, evaluating is tried first
            if (IronSourceWebView.ଯ(webView) != null) {
                if (IronSourceWebView.ଯ(webView)) {
                    IronSourceWebView.บ(webView, script.toString());
                } else {
                    webView.loadUrl(url);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Ξ receives true only if the script call returned without throwing.
                try {
                    IronSourceWebView.บ(webView, script.toString());
                    IronSourceWebView.Ξ(webView, true);
                } catch (NoSuchMethodError nsme) {
                    WebViewLogger.error(IronSourceWebView.ବ(webView), "evaluateJavascrip NoSuchMethodError: SDK version=" + Build.VERSION.SDK_INT + " " + nsme);

                    webView.loadUrl(url);
                    IronSourceWebView.Ξ(webView, false);
                } catch (Throwable e) {
                    WebViewLogger.error(IronSourceWebView.ବ(webView), "evaluateJavascrip Exception: SDK version=" + Build.VERSION.SDK_INT + " " + e);

                    webView.loadUrl(url);
                    IronSourceWebView.Ξ(webView, false);
                }
            } else {
                webView.loadUrl(url);
                IronSourceWebView.Ξ(webView, false);
            }
        } catch (Throwable t) {
            WebViewLogger.error(IronSourceWebView.ବ(webView), "injectJavascript: " + t.toString());
            new ErrorReporter().execute(new String[]{"https://www.supersonicads.com/mobile/sdk5/log?method=injectJavaScript"});
        }

    }

}
