/*
 * Adapts a BufferedSink to the OutputStream API. Each write goes into the owner's buffer and then
 * calls emitCompleteSegments, while flush and close are handed to the owner.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class BufferOutputStream extends OutputStream {
    public final BufferedSink owner;

    public BufferOutputStream(BufferedSink owner) {
        this.owner = owner;
    }

    @Override public void write(int b) throws IOException {
        // A write after the owner is closed fails here, before any byte reaches the buffer.
        if (owner.closed) throw new IOException("closed");
        owner.buffer.writeByte((byte) b);
        owner.emitCompleteSegments();
    }

    @Override public void write(byte[] data, int offset, int byteCount) throws IOException {
        if (owner.closed) throw new IOException("closed");
        owner.buffer.write(data, offset, byteCount);
        owner.emitCompleteSegments();
    }

    @Override public void flush() throws IOException {
        // Flushing a closed owner is skipped without an error, whereas write throws in the same
        // state.
        if (!owner.closed) {
            owner.flush(); // Ok to flush a buffered sink.

        }
    }

    @Override public void close() throws IOException {
        owner.close();
    }

    @Override public String toString() {
        return owner + ".outputStream()";
    }
}
