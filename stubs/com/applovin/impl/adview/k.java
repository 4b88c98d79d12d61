// Stand-in for com.applovin.impl.adview.k (AppLovin ad SDK, not served here): an ad view with two control views and a web
// view. No ad runs here: a click on a control is counted, a javascript URL is loaded into the
// web view.
package com.applovin.impl.adview;

import android.webkit.WebView;

public class k {
    public final f firstControl;
    public final f secondControl;
    public final WebView webView;
    public int firstControlClicks;
    public int secondControlClicks;

    public k(f firstControl, f secondControl, WebView webView) {
        this.firstControl = firstControl;
        this.secondControl = secondControl;
        this.webView = webView;
    }

    public static f ѥ(k view) {
        return view.firstControl;
    }

    public static f ବ(k view) {
        return view.secondControl;
    }

    public static void ɬ(k view) {
        view.firstControlClicks++;
    }

    public static void ϸ(k view) {
        view.secondControlClicks++;
    }

    public static void Ξ(k view, String url) {
        view.webView.loadUrl(url);
    }
}
