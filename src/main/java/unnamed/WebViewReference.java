/*
 * A ViewReference for a WebView whose load methods do nothing once getView returns null;
 * loadEscapedUrl runs the URL through UrlHelper.escape before loading.
 */
package unnamed;

import android.webkit.WebView;

public class WebViewReference extends ViewReference<android.webkit.WebView> {
    public WebViewReference(android.webkit.WebView webView) {
        super(webView);
    }

    public void loadUrl(String url) {
        android.webkit.WebView webView = getView();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void loadEscapedUrl(String url) {
        loadUrl(UrlHelper.escape(url));
    }
}
