/*
 * Immutable description of a read range. For example, position 100 with length 50 covers bytes 100
 * to 149.
 */
package unnamed;

import android.net.Uri;

/** The part of a resource to read: from position, length bytes (-1 for the rest). */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
