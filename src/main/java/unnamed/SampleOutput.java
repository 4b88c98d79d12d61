/*
 * The per-track callbacks of an ExoPlayer-based extractor. Bytes arrive either pulled from a
 * SampleInput through readSample, whose return carries a count or -1, or pushed from a ByteBuf
 * through appendData. sampleMetadata then places each sample: size 100 with offset 20 means its
 * last byte came 20 bytes before the newest data.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/** Receives one track's format, sample data and, per sample, its time, flags, size and offset. */
public interface SampleOutput {
    void formatChanged(Format format);

    /** Reads up to length bytes of sample data from input; -1 at the end of input. */
    int readSample(SampleInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException;

    /**
     * Returns nothing, so unlike readSample it reports no count and cannot signal the end of
     * input.
     */
    void appendData(ByteBuf data, int length);

    /**
     * Ends a sample of size bytes, which ended offset bytes before the last data appended.
     * extras may be null.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, SampleExtras extras);

    /** Data that goes with an encrypted sample; this project writes none. */
    final class SampleExtras {
    }
}
