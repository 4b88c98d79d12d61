/*
 * Defines loaders for data behind a Uri, plus a Factory base for one serialized format. A Factory
 * reads that format's items from a stream, then builds the loader from those items.
 */
package unnamed;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Loads the data behind a Uri; a Factory reads the items it covers and creates it.
 */
public interface DataLoader {

    /**
     * Reads items of type T from a stream and creates loaders for them; uid and version name the
     * format that it reads.
     */
    abstract class Factory<T> {
        public final String uid;
        public final int version;

        public Factory(String uid, int version) {
            this.uid = uid;
            this.version = version;
        }

        public abstract T read(DataInputStream data) throws IOException;

        public abstract DataLoader create(Uri uri, boolean raw, byte[] data, List<T> items);
    }
}
