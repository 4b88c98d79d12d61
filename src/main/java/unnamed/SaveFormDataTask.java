/*
 * Applies a stored save-form-data choice to a WebSettings when run.
 */
package unnamed;

import android.webkit.WebSettings;

public class SaveFormDataTask implements Runnable {
    public final Boolean saveFormData;
    public final WebSettings settings;
    public final WebViewReference owner;

    public SaveFormDataTask(WebViewReference owner, WebSettings settings, Boolean saveFormData) {
        this.owner = owner;
        this.settings = settings;
        this.saveFormData = saveFormData;
    }

    public void run() {
        // Unboxing a null Boolean here would throw NullPointerException.
        this.settings.setSaveFormData(this.saveFormData.booleanValue());
    }
}
