package unnamed;

import android.view.Gravity;
import android.widget.RelativeLayout;

// Maps Gravity flags to RelativeLayout rule verbs.
public class GravityUtils
{

    public GravityUtils()
    {
    }

    public static boolean isZero(int i)
    {
        return i == 0;
    }

    public static boolean differs(int i, int j)
    {
        return isZero(i) != isZero(j);
    }

    /**
     * Returns {horizontal verb, vertical verb}. Gravity 0 returns the two defaults as given, and
     * full Gravity.FILL returns the single verb {CENTER_IN_PARENT}.
     */
    public static int[] resolveGravity(int gravity, int defaultHorizontal, int defaultVertical)
    {
        if(gravity == 0)
            return (new int[] {
                defaultHorizontal, defaultVertical
            });
        if((gravity & Gravity.FILL) == Gravity.FILL)
            return (new int[] {
                RelativeLayout.CENTER_IN_PARENT
            });
        int vertical = defaultVertical;
        int horizontal = defaultHorizontal;
        // Wider masks go first: FILL_VERTICAL also passes the TOP and BOTTOM tests, so
        // reordering changes results.
        if((gravity & Gravity.FILL_VERTICAL) == Gravity.FILL_VERTICAL)
            vertical = RelativeLayout.CENTER_VERTICAL;
        else
        if((gravity & Gravity.TOP) == Gravity.TOP)
            vertical = RelativeLayout.ALIGN_PARENT_TOP;
        else
        if((gravity & Gravity.BOTTOM) == Gravity.BOTTOM)
            vertical = RelativeLayout.ALIGN_PARENT_BOTTOM;
        else
        if((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL)
            vertical = RelativeLayout.CENTER_VERTICAL;
        // START also passes the LEFT test, so it is checked first. Without RTL support it yields
        // ALIGN_PARENT_LEFT instead.
        if((gravity & Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL)
        {
            horizontal = RelativeLayout.CENTER_HORIZONTAL;
        } else
        if(PlatformUtils.supportsRtl() && (gravity & Gravity.START) == Gravity.START)
            horizontal = RelativeLayout.ALIGN_PARENT_START;
        else
        if((gravity & Gravity.LEFT) == Gravity.LEFT)
            horizontal = RelativeLayout.ALIGN_PARENT_LEFT;
        else
        if(PlatformUtils.supportsRtl() && (gravity & Gravity.END) == Gravity.END)
            horizontal = RelativeLayout.ALIGN_PARENT_END;
        else
        if((gravity & Gravity.RIGHT) == Gravity.RIGHT)
            horizontal = RelativeLayout.ALIGN_PARENT_RIGHT;
        else
        if((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL)
            horizontal = RelativeLayout.CENTER_HORIZONTAL;
        return (new int[] {
            horizontal, vertical
        });
    }
}
