package unnamed;

/** Counts of a decoder's work, reported to listeners. */
public final class DecoderCounters {
}
