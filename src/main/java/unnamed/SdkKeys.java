/*
 * A typed key for SdkContext. SdkContext stores values by name, so a key and a copy with the same
 * name reach the same value.
 */
package unnamed;

/**
 * A typed SDK setting: its name, its type and the value used until one is set.
 */
public final class SdkKeys<T> {
    public static final SdkKeys<Integer> TIMEOUT_MILLIS = new SdkKeys<>("timeout_millis", Integer.class, 30000);
    public static final SdkKeys<Integer> RETRY_DELAY_MILLIS = new SdkKeys<>("retry_delay_millis", Integer.class, 2000);
    public static final SdkKeys<Boolean> ENCODING_ENABLED = new SdkKeys<>("encoding_enabled", Boolean.class, false);

    public final String name;
    public final Class<T> type;
    public final T defaultValue;

    public SdkKeys(String name, Class<T> type, T defaultValue) {
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        // Returning the bare name keeps a key readable in logs and string joins.
        return name;
    }
}
