/*
 * Builds a lookup from each BackpressureStrategy ordinal to a switch case number: MISSING 1, ERROR
 * 2, DROP 3, LATEST 4, and 0 for any other constant.
 */
package unnamed;

import io.reactivex.rxjava3.core.BackpressureStrategy;

/**
 * Maps RxJava's BackpressureStrategy constants to the case numbers of a switch.
 */
public class BackpressureSwitchMap {
    public static final int[] CASE_NUMBERS = new int[BackpressureStrategy.values().length];

    static {
        // Separate try blocks mean a constant missing at run time leaves only its own slot at 0.
        try {
            CASE_NUMBERS[BackpressureStrategy.MISSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[BackpressureStrategy.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[BackpressureStrategy.DROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_NUMBERS[BackpressureStrategy.LATEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
