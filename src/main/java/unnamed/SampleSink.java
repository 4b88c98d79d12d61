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
    public int readSample(SampleInput input, int i, boolean z) throws IOException, InterruptedException {
        int skipped = input.skip(i);
        if (skipped != -1) {
            return skipped;
        }
        // Reaching the end is an error unless z allows it; then -1 is returned.
        if (!z) {
            throw new EOFException();
        }
        return -1;
    }

    @Override
    public void appendData(ByteBuf data, int i) {
        data.skipBytes(i);
    }

    @Override
    public void sampleMetadata(long j, int i, int i2, int i3, SampleOutput.SampleExtras extras) {
    }
}
