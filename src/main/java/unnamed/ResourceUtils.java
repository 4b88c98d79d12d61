/*
 * Static helper that resolves color ids through the application instance with Context.getColor,
 * which needs API level 23.
 */
package unnamed;

import com.fentalix.vitalcapacity.base.MyApp;

/**
 * Resources resolved through the application.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getColor(int colorRes) {
        return MyApp.getInstance().getColor(colorRes);
    }
}
