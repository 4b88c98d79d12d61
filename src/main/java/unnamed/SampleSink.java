package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.IOException;

/**
 * Discards everything written to it: formats and metadata are ignored, and sample data is skipped.
 */
public final class SampleSink implements SampleOutput {
    public SampleSink() {
    }

    @Override
    public void formatChanged(Format format) {
    }

    // Skips the sample bytes; -1 marks the end of input.
    @Override
    public int readSample(SampleInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException {
        int skipped = input.skip(length);
        if (skipped != -1) {
            return skipped;
        }
        // Reaching the end is an error unless allowEndOfInput allows it; then -1 is returned.
        if (!allowEndOfInput) {
            throw new EOFException();
        }
        return -1;
    }

    @Override
    public void appendData(ByteBuf data, int length) {
        data.skipBytes(length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, SampleOutput.SampleExtras extras) {
    }
}
