package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

public class WebSettingsTask implements Runnable {
   public final WebViewReference holder;
   public final WebSettings settings;
   public final Boolean offscreenPreRaster;

   public WebSettingsTask(WebViewReference webview, WebSettings websettings, Boolean obool) {
      this.holder = webview;
      this.settings = websettings;
      this.offscreenPreRaster = obool;
   }

   @Override
   @TargetApi(Build.VERSION_CODES.M)
   public void run() {
      // setOffscreenPreRaster exists only from API level 23 (M). @TargetApi only silences lint and
      // adds no run-time check. offscreenPreRaster is unboxed here and must be non-null.
      settings.setOffscreenPreRaster(offscreenPreRaster);
   }
}
