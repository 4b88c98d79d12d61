package unnamed;

/**
 * Maps BackpressureMode constants to the case numbers of a switch.
 */
public class BackpressureSwitchMap {
    /**
     * Indexed by ordinal. Constants that have no entry stay 0, which selects the switch's default
     * branch.
     */
    public static final int[] CASE_NUMBERS = new int[BackpressureMode.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time leaves the remaining
        // entries mapped.
        try {
            CASE_NUMBERS[BackpressureMode.MISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[BackpressureMode.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[BackpressureMode.DROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[BackpressureMode.LATEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
