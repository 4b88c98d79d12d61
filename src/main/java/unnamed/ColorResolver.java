/*
 * Looks up a color resource with Context.getColor on Marshmallow and later, and with the older
 * Resources.getColor call before that.
 */
package unnamed;

import android.content.Context;

/**
 * Helper class for resolving color resources.
 */
public class ColorResolver {

    public static int getColor(int resId, Context context) {
        if (DeviceInfo.isAtLeastMarshmallow()) {
            return context.getColor(resId);
        } else {
            return context.getResources().getColor(resId);
        }
    }

}
