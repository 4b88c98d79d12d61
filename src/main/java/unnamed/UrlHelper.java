package unnamed;

import android.net.Uri;

public class UrlHelper {

    /**
     * Percent-encodes what may not stand in a URL (spaces, quotes, non-ASCII, ...) and keeps the
     * URL's own delimiters and existing escapes.
     */
    public static String escape(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=-._~%");
    }
}
