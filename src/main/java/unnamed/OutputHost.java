/*
 * One-method callback through which a reader obtains the output for each track it creates.
 */
package unnamed;

/** Hands out one SampleOutput per track that a StreamReader creates. */
public interface OutputHost {
    SampleOutput track(int id, int type);
}
