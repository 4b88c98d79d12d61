// Stand-in for com.ironsource.sdk.controller.IronSourceWebView (IronSource ad SDK, not served here): a WebView with the
// listeners, the Moat handler and the remembered script-evaluation choice that its tasks reach
// through static accessors. No ad is loaded here.
package com.ironsource.sdk.controller;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

import unnamed.MoatApiHandler;
import unnamed.ProductListener;
import unnamed.SdkEnums;

public class IronSourceWebView extends WebView {
    public interface OfferwallListener {
        void onOfferwallInitFail(String message);

        void onGetOWCreditsFailed(String message);
    }

    public interface FailureListener {
        void notifyFailure(SdkEnums.AdFormat format, String message);

        void reportFailure(String message);
    }

    /** The web view's javascript interface. */
    public static class u215 {
        public final IronSourceWebView this$0;

        public u215(IronSourceWebView webView) {
            this$0 = webView;
        }

        /** Takes the answer to one Moat call and logs it under the web view's tag. */
        public class u39e {
            public void onSuccess(String method, JSONObject result) {
                Log.d(ବ(this$0), "moat " + method + " done: " + result);
            }

            public void onFailure(String method, String error) {
                Log.d(ବ(this$0), "moat " + method + " failed: " + error);
            }
        }
    }

    public final String logTag = getClass().getSimpleName();
    public final Map<SdkEnums.AdFormat, ProductListener> productListeners = new EnumMap<>(SdkEnums.AdFormat.class);
    public final MoatApiHandler moatApiHandler = new MoatApiHandler();
    public OfferwallListener offerwallListener;
    public FailureListener failureListener;
    // Whether scripts run through evaluateJavascript; null until first tried.
    public Boolean evaluateJavascriptWorks;

    public IronSourceWebView(Context context) {
        super(context);
    }

    public static String ବ(IronSourceWebView webView) {
        return webView.logTag;
    }

    public static Boolean ଯ(IronSourceWebView webView) {
        return webView.evaluateJavascriptWorks;
    }

    public static void Ξ(IronSourceWebView webView, boolean evaluateJavascriptWorks) {
        webView.evaluateJavascriptWorks = evaluateJavascriptWorks;
    }

    public static void บ(IronSourceWebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    public static MoatApiHandler ɬ(IronSourceWebView webView) {
        return webView.moatApiHandler;
    }

    /** The context the web view shows in. */
    public static Context ఈ(IronSourceWebView webView) {
        return webView.getContext();
    }

    public static ProductListener Ξ(IronSourceWebView webView, SdkEnums.AdFormat format) {
        return webView.productListeners.get(format);
    }

    public static OfferwallListener Ϻ(IronSourceWebView webView) {
        return webView.offerwallListener;
    }

    public static FailureListener ѥ(IronSourceWebView webView) {
        return webView.failureListener;
    }
}
