/*
 * Static checks of the running SDK level, made at run time against Build.VERSION_CODES constants.
 */
package unnamed;

import android.os.Build;

/**
 * Platform feature checks.
 */
public class PlatformUtils {

    // Layout direction (START/END gravity and RelativeLayout's ALIGN_PARENT_START/END) came with
    // API 17.
    public static boolean supportsRtl() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
