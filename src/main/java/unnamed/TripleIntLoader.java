package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * A DataLoader for a Uri and the TripleInt items it covers.
 */
public class TripleIntLoader implements DataLoader {
    public final Uri uri;
    public final boolean raw;
    public final byte[] data;
    public final List<TripleInt> items;

    public TripleIntLoader(Uri uri, boolean raw, byte[] data, List<TripleInt> items) {
        this.uri = uri;
        this.raw = raw;
        this.data = data;
        this.items = items;
    }
}
