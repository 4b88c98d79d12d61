package unnamed;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

/** Factory that reads {@link TripleInt} instances from a stream and creates loaders for them. */
public final class TripleIntLoaderFactory extends DataLoader.Factory<TripleInt> {

  public TripleIntLoaderFactory(String uid, int version) {
    super(uid, version);
  }

  @Override
  public TripleInt read(DataInputStream data) throws IOException {
    // Reads three ints in order, four big-endian bytes each, so twelve bytes per record. A short
    // stream throws EOFException.
    return new TripleInt(data.readInt(), data.readInt(), data.readInt());
  }

  @Override
  public DataLoader create(Uri uri, boolean raw, byte[] data, List<TripleInt> items) {
    return new TripleIntLoader(uri, raw, data, items);
  }
}
