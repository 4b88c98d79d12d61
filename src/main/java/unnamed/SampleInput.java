package unnamed;

import java.io.IOException;

/** The input that samples are read from. */
public interface SampleInput {
    /** Skips up to length bytes and returns how many were skipped, or -1 at the end of input. */
    int skip(int length) throws IOException, InterruptedException;
}
