/*
 * Wraps one WebSettings call in a Runnable so it can be queued and applied later; run passes the
 * stored flag to settings unchanged.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

public class OffscreenPreRasterTask implements Runnable {
   public final WebViewReference holder;
   public final WebSettings settings;
   /**
    * Boxed value captured at construction; it is read only when run executes.
    */
   public final Boolean offscreenPreRaster;

   public OffscreenPreRasterTask(WebViewReference holder, WebSettings settings, Boolean offscreenPreRaster) {
      this.holder = holder;
      this.settings = settings;
      this.offscreenPreRaster = offscreenPreRaster;
   }

   @Override
   @TargetApi(Build.VERSION_CODES.M)
   public void run() {
      // setOffscreenPreRaster exists only from API level 23 (M). @TargetApi only silences lint and
      // adds no run-time check. offscreenPreRaster is unboxed here and must be non-null.
      settings.setOffscreenPreRaster(offscreenPreRaster);
   }
}
