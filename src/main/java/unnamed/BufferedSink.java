/*
 * Bytes reach the nested Buffer through the stream from outputStream, and leave it for sink in
 * three ways. emitCompleteSegments writes the largest multiple of SEGMENT_SIZE. flush writes
 * everything and flushes sink. close writes everything and closes sink once. After close, emit and
 * flush throw IllegalStateException and further close calls return at once.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Collects bytes in a buffer and passes them to the underlying stream in whole segments; flush
 * and close pass on the rest.
 */
public class BufferedSink implements Closeable, Flushable {
    /**
     * 8192 bytes: both the size of the buffer's first array and the unit emitCompleteSegments
     * writes in.
     */
    public static final int SEGMENT_SIZE = 8192;

    public final Buffer buffer = new Buffer();
    public final OutputStream sink;
    /**
     * Set only at the end of close; close checks it to return early, and emit and flush check it
     * to throw.
     */
    public boolean closed;

    public BufferedSink(OutputStream sink) {
        this.sink = sink;
    }

    public OutputStream outputStream() {
        return new BufferOutputStream(this);
    }

    public void emitCompleteSegments() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        // Rounds size down to a multiple of 8192: 20000 buffered bytes give 20000 - 3616 = 16384,
        // two segments, leaving 3616 behind.
        int complete = buffer.size() - buffer.size() % SEGMENT_SIZE;
        if (complete > 0) buffer.writeTo(sink, complete);
    }

    @Override public void flush() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        // Writes even when the buffer is empty, then flushes sink so that bytes held inside sink
        // are pushed on too.
        buffer.writeTo(sink, buffer.size());
        sink.flush();
    }

    @Override public void close() throws IOException {
        if (closed) return;
        // The sink is closed even if writing the buffered bytes fails; that failure is thrown
        // afterwards.
        IOException thrown = null;
        try {
            buffer.writeTo(sink, buffer.size());
        } catch (IOException e) {
            thrown = e;
        }
        try {
            sink.close();
        } catch (IOException e) {
            // Keeps the first failure: a write error wins over a later close error, which is
            // dropped.
            if (thrown == null) thrown = e;
        }
        // Set before any rethrow, so a close that failed is not repeated, and later flush or emit
        // calls throw.
        closed = true;
        if (thrown != null) throw thrown;
    }

    @Override public String toString() {
        return "buffer(" + sink + ")";
    }

    /**
     * Growable byte array; bytes leave from the front.
     */
    public static class Buffer {
        /**
         * Starts at one segment and only ever grows; writeTo shifts the remaining bytes back to
         * index 0 instead of shrinking the array.
         */
        public byte[] data = new byte[SEGMENT_SIZE];
        public int size;

        public int size() {
            return size;
        }

        public void writeByte(byte b) {
            ensureCapacity(size + 1);
            data[size++] = b;
        }

        public void write(byte[] source, int offset, int byteCount) {
            // Checked before any copy, so a rejected request leaves data and size unchanged.
            if (offset < 0 || byteCount < 0 || offset + byteCount > source.length) {
                throw new IndexOutOfBoundsException();
            }
            ensureCapacity(size + byteCount);
            System.arraycopy(source, offset, data, size, byteCount);
            size += byteCount;
        }

        // Writes the first byteCount bytes to out and drops them from the buffer.
        public void writeTo(OutputStream out, int byteCount) throws IOException {
            out.write(data, 0, byteCount);
            // Moves the size - byteCount bytes that are left down to the front, so the next write
            // still appends at index size.
            System.arraycopy(data, byteCount, data, 0, size - byteCount);
            size -= byteCount;
        }

        private void ensureCapacity(int needed) {
            if (needed > data.length) {
                // Doubles unless one request needs more: growing to hold 10000 gives 16384, and
                // growing to hold 40000 from 8192 gives 40000.
                data = Arrays.copyOf(data, Math.max(needed, data.length * 2));
            }
        }
    }
}
