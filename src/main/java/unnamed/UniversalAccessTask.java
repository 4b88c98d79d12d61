/*
 * Applies a stored choice to WebSettings.setAllowUniversalAccessFromFileURLs when run.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebSettings;

public class UniversalAccessTask implements Runnable {
    public final Boolean allowAccess;
    public final WebSettings settings;
    public final WebViewReference owner;

    public UniversalAccessTask(WebViewReference owner, WebSettings settings, Boolean allowAccess) {
        this.owner = owner;
        this.settings = settings;
        this.allowAccess = allowAccess;
    }

    /**
     * TargetApi only quiets lint; the setting exists from API 16, and a null Boolean would throw
     * on unboxing.
     */
    @TargetApi(16)
    public void run() {
        this.settings.setAllowUniversalAccessFromFileURLs(this.allowAccess.booleanValue());
    }
}
