/*
 * Reading contract: open a DataSpec, call read until it returns -1, then close. getUri names the
 * resource being read.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

/** Reads the data a DataSpec names. */
public interface DataSource {
    /** Returns the number of bytes that can be read, or -1 if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or -1 at the end of the data. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
