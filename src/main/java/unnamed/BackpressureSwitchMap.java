package unnamed;

/**
 * Maps BackpressureMode constants to the case numbers of a switch.
 */
public class BackpressureSwitchMap {
    /**
     * Indexed by ordinal. Constants that have no entry stay 0, which selects the switch's default
     * branch.
     */
    public static final int[] $SwitchMap$unnamed$BackpressureMode = new int[BackpressureMode.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time leaves the remaining
        // entries mapped.
        try {
            $SwitchMap$unnamed$BackpressureMode[BackpressureMode.MISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BackpressureMode[BackpressureMode.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BackpressureMode[BackpressureMode.DROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BackpressureMode[BackpressureMode.LATEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
