/*
 * Buffers bytes in memory under the object's lock. writeBuffered moves them to out and adds their
 * count to pending, shouldFlush compares pending with flushThreshold, and flushAll flushes out.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output collected in memory, written out and flushed by a PeriodicFlusher. Guarded by its own
 * monitor.
 */
public class FlushTarget {
    public final OutputStream out;
    public final ByteArrayOutputStream buffered = new ByteArrayOutputStream();
    /** Bytes written out since the last flush after which the stream is flushed. */
    public final int flushThreshold;

    public boolean running;
    public boolean closed;
    public boolean writeFailed;
    public boolean flushFailed;
    public String failure;
    public int pending;

    public FlushTarget(OutputStream out, int flushThreshold) {
        this.out = out;
        this.flushThreshold = flushThreshold;
    }

    public synchronized void append(byte[] data) {
        buffered.write(data, 0, data.length);
    }

    public synchronized void writeBuffered() throws IOException {
        // An empty buffer returns early. If writeTo throws, the reset and the pending update are
        // skipped, so the bytes stay buffered for the next call.
        int size = buffered.size();
        if (size == 0) return;
        buffered.writeTo(out);
        buffered.reset();
        pending += size;
    }

    public synchronized boolean shouldFlush() {
        // Example: a threshold of 8192 and two writes of 5000 bytes give pending 10000, so this
        // returns true.
        return pending >= flushThreshold;
    }

    public synchronized void flushAll() throws IOException {
        out.flush();
    }
}
