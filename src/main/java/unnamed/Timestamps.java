package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Timestamps {

    public static long now() {
        return System.currentTimeMillis();
    }

    // A new format each call, since SimpleDateFormat is not thread-safe.
    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis));
    }
}
