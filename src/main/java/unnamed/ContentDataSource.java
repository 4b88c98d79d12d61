/*
 * Opens a content URI as an asset file descriptor and serves bounded reads from a file stream
 * positioned at the requested offset. open must succeed before read is called. It sets uri, the
 * descriptor, the stream and bytesRemaining; read decrements bytesRemaining, and close releases
 * everything. A bytesRemaining of -1 means reads are unbounded until the stream ends. The optional
 * listener hears of the start, of each chunk read, and of the end, which is reported only if open
 * completed.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * A {@link DataSource} for reading Android content URIs.
 */
public final class ContentDataSource implements DataSource {

  /** Thrown when an {@link IOException} occurs while reading from a content URI. */
  public static class ContentDataSourceException extends IOException {

    public ContentDataSourceException(IOException cause) {
      super(cause);
    }
  }

  public final ContentResolver contentResolver;
  public final TransferListener<? super ContentDataSource> listener;

  public Uri uri;
  public AssetFileDescriptor assetFileDescriptor;
  public FileInputStream inputStream;
  public long bytesRemaining;
  public boolean opened;

  public ContentDataSource(Context context) {
    this(context, null);
  }

  /**
   * @param context A context.
   * @param listener An optional listener.
   */
  public ContentDataSource(Context context, TransferListener<? super ContentDataSource> listener) {
    this.contentResolver = context.getContentResolver();
    this.listener = listener;
  }

  @Override
  public long open(DataSpec dataSpec) throws ContentDataSourceException {
    try {
      uri = dataSpec.uri;
      assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
      if (assetFileDescriptor == null) {
        throw new FileNotFoundException("Could not open file descriptor for: " + uri);
      }
      inputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());

      long assetStartOffset = assetFileDescriptor.getStartOffset();
      // The descriptor can be a slice of a larger file, so the skip covers the start offset plus
      // the requested position, and the offset is then subtracted. Example: start offset 100 and
      // position 50 give skip(150); if all 150 bytes are skipped, skipped is 50 and matches.
      long skipped = inputStream.skip(assetStartOffset + dataSpec.position) - assetStartOffset;
      if (skipped != dataSpec.position) {
        // We expect the skip to be satisfied in full. If it isn't then we're probably trying to
        // skip beyond the end of the data.
        throw new EOFException();
      }
      // A length of -1 means the length is unknown.
      if (dataSpec.length != -1L) {
        bytesRemaining = dataSpec.length;
      } else {
        long assetFileDescriptorLength = assetFileDescriptor.getLength();
        // When the asset length is unknown, the channel size is used instead. A size of 0 keeps
        // the length unknown (-1); otherwise the result is the size minus the channel's current
        // position.
        if (assetFileDescriptorLength == -1L) {
          FileChannel channel = inputStream.getChannel();
          long channelSize = channel.size();
          bytesRemaining = channelSize == 0 ? -1L : channelSize - channel.position();
        } else {
          // Example: an asset length of 1000 with 50 bytes skipped leaves 950.
          bytesRemaining = assetFileDescriptorLength - skipped;
        }
      }
    } catch (IOException e) {
      // Every IO failure above ends here, including the FileNotFoundException and EOFException.
      // Since opened stays false, a later close will not fire onTransferEnd.
      throw new ContentDataSourceException(e);
    }
    opened = true;
    if (listener != null) {
      listener.onTransferStart(this, dataSpec);
    }
    return bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws ContentDataSourceException {
    // A zero-length request returns 0 even at the end of data; only a non-zero request sees -1.
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }

    int bytesRead;
    try {
      // The cast cannot overflow, because the minimum never exceeds readLength, which is an int.
      int bytesToRead =
          bytesRemaining == -1L ? readLength
              : (int) Math.min(bytesRemaining, readLength);
      bytesRead = inputStream.read(buffer, offset, bytesToRead);
    } catch (IOException e) {
      throw new ContentDataSourceException(e);
    }

    if (bytesRead == -1) {
      // Reaching the end of the stream is only an error while a known length still expects bytes.
      if (bytesRemaining != -1L) {
        // End of stream reached having not read sufficient data.
        throw new ContentDataSourceException(new EOFException());
      }
      return -1;
    }

    if (bytesRemaining != -1L) {
      bytesRemaining -= bytesRead;
    }
    if (listener != null) {
      listener.onBytesTransferred(this, bytesRead);
    }
    return bytesRead;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws ContentDataSourceException {
    uri = null;
    // The stream is closed before the descriptor. The nested finally blocks still close the
    // descriptor, null the fields and notify the listener when an earlier close throws, so a
    // second close does nothing.
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new ContentDataSourceException(e);
    } finally {
      inputStream = null;
      try {
        if (assetFileDescriptor != null) {
          assetFileDescriptor.close();
        }
      } catch (IOException e) {
        throw new ContentDataSourceException(e);
      } finally {
        assetFileDescriptor = null;
        if (opened) {
          opened = false;
          if (listener != null) {
            listener.onTransferEnd(this);
          }
        }
      }
    }
  }

}
