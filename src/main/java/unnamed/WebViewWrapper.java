/*
 * Binds ViewWrapperBase to WebView as its type argument and adds nothing.
 */
package unnamed;

import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapperBase<WebView> {
}
