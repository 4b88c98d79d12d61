/*
 * Immutable notification settings, filled through the Builder's chained setters and fixed by
 * build(). Each setter stores one value and returns the same builder, so the setters can be called
 * in any order. build copies every field into a new NotificationConfig, so later builder changes
 * never reach a config already built. Fields never set keep Java defaults: null for the strings
 * and the target class, 0 for the two icons.
 */
package unnamed;

/**
 * The notification posted at app start: its texts, icons, the activity a tap opens, and the app
 * key handed on to the ad SDK.
 */
public class NotificationConfig {
    public final String title;
    public final String contentText;
    /**
     * An int resource id; stays 0 when setSmallIcon was never called, and likewise for largeIcon.
     */
    public final int smallIcon;
    public final int largeIcon;
    public final String ticker;
    public final Class<?> target;
    public final String appKey;

    /**
     * Reads each builder field once, at construction, so the config keeps those values even if the
     * builder is changed afterwards.
     */
    public NotificationConfig(Builder builder) {
        this.title = builder.title;
        this.contentText = builder.contentText;
        this.smallIcon = builder.smallIcon;
        this.largeIcon = builder.largeIcon;
        this.ticker = builder.ticker;
        this.target = builder.target;
        this.appKey = builder.appKey;
    }

    /**
     * Reusable: calling build twice gives two independent configs, each holding the values current
     * at its call.
     */
    public static class Builder {
        public String title;
        public String contentText;
        public int smallIcon;
        public int largeIcon;
        public String ticker;
        public Class<?> target;
        public String appKey;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setLargeIcon(int largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder setTarget(Class<?> target) {
            this.target = target;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
