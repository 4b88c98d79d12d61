package unnamed;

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
     * Returns {horizontal verb, vertical verb}. Gravity 0 returns {j, k} as given, and full FILL
     * (0x77) returns the single verb {13}.
     */
    public static int[] resolveGravity(int i, int j, int k)
    {
        if(i == 0)
            return (new int[] {
                j, k
            });
        if((i & 0x77) == 119)
            return (new int[] {
                13
            });
        int l = k;
        int i1 = j;
        // Wider masks go first: FILL_VERTICAL (0x70) also passes the TOP and BOTTOM tests, so
        // reordering changes results.
        if((i & 0x70) == 112)
            l = 15;
        else
        if((i & 0x30) == 48)
            l = 10;
        else
        if((i & 0x50) == 80)
            l = 12;
        else
        if((i & 0x10) == 16)
            l = 15;
        // START (0x800003) also passes the LEFT test, so it is checked first. Without RTL support
        // it yields 9 instead.
        if((i & 7) == 7)
        {
            i1 = 14;
        } else
        if(PlatformUtils.supportsRtl() && (i & 0x800003) == 0x800003)
            i1 = 20;
        else
        if((i & 3) == 3)
            i1 = 9;
        else
        if(PlatformUtils.supportsRtl() && (i & 0x800005) == 0x800005)
            i1 = 21;
        else
        if((i & 5) == 5)
            i1 = 11;
        else
        if((i & 1) == 1)
            i1 = 14;
        return (new int[] {
            i1, l
        });
    }
}
