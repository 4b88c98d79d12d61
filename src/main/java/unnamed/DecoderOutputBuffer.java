/*
 * Output buffers are filled with init and emptied with clear. clear also drops the seekMap
 * reference and sets subsampleOffsetUs back to 0.
 */
package unnamed;

/** Output of a Decoder: what was decoded at timeUs, to be given back through release(). */
public abstract class DecoderOutputBuffer extends DecoderBuffer {
    public long timeUs;
    public SeekMap seekMap;
    /** Where the times of seekMap count from; Long.MAX_VALUE when they count from timeUs. */
    public long subsampleOffsetUs;

    public void init(long timeUs, SeekMap seekMap, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.seekMap = seekMap;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }

    @Override
    public void clear() {
        super.clear();
        timeUs = 0;
        seekMap = null;
        subsampleOffsetUs = 0;
    }

    /**
     * Each subclass decides what giving the buffer back means.
     */
    public abstract void release();
}
