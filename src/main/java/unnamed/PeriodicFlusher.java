/*
 * Runs one write-and-flush pass over a FlushTarget while holding the target's monitor, so code
 * that synchronizes on the same target can't interleave with it. A write failure sets writeFailed
 * but doesn't stop the flush attempt, and a flush failure sets flushFailed and records a formatted
 * timestamp in failure.
 */
package unnamed;

import java.io.IOException;

/**
 * A runnable that calls FlushTarget.writeBuffered() and, when needed,
 * FlushTarget.flushAll().
 */
public class PeriodicFlusher implements Runnable {

    public final FlushTarget target;

    public PeriodicFlusher(FlushTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        synchronized (target) {
            // The pass does nothing unless running is true and closed is false.
            if (!target.running | target.closed) {
                return;
            }

            try {
                target.writeBuffered();
            } catch (IOException e) {
                target.writeFailed = true;
            }

            try {
                if (target.shouldFlush()) {
                    target.flushAll();
                    // pending is reset only when flushAll returns without throwing.
                    target.pending = 0;
                }
            } catch (IOException e) {
                target.flushFailed = true;
                target.failure = Timestamps.format(Timestamps.now());
            }
        }
    }
}
