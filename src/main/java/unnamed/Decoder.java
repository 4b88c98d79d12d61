/*
 * Works in a cycle: take an input buffer, fill it and queue it, then poll for output buffers. A
 * null from either dequeue method means nothing is available yet, not a failure.
 */
package unnamed;

/** Decodes input buffers into output buffers; both are taken from the decoder and given back. */
public interface Decoder {
    String getName();

    /** Returns an input buffer to fill and queue, or null if none is free. */
    DecoderInputBuffer dequeueInputBuffer() throws DecodeException;

    void queueInputBuffer(DecoderInputBuffer inputBuffer) throws DecodeException;

    /** Returns the next decoded output buffer, or null if none is ready. */
    DecoderOutputBuffer dequeueOutputBuffer() throws DecodeException;

    void setStartTimeUs(long timeUs);

    void flush();

    void release();
}
