package unnamed;

/** Time unit conversions. */
public final class TimeUtil {
    /** Marks an unknown time; it passes through conversions unchanged. */
    public static final long TIME_UNSET = -9223372036854775807L;

    private TimeUtil() {
    }

    public static long usToMs(long timeUs) {
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
    }
}
