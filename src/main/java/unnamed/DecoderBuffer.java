/*
 * Holds a flag word used by both input and output buffers. The two flags are separate bits, so one
 * buffer can be both end of stream and decode only.
 */
package unnamed;

/** A buffer passed to or from a Decoder, with flags that describe it. */
public abstract class DecoderBuffer {
    public static final int FLAG_END_OF_STREAM = 1;
    /** Not to be shown; BufferedDecoder drops such an input before decoding it. */
    public static final int FLAG_DECODE_ONLY = 4;
    private int flags;

    /**
     * Replaces every flag at once. For example, setFlags(5) sets both FLAG_END_OF_STREAM and
     * FLAG_DECODE_ONLY.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }

    public void clear() {
        flags = 0;
    }
}
