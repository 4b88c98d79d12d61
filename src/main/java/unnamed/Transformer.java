package unnamed;

/**
 * Turns one Source into another Flow, for Source.compose.
 */
public interface Transformer<T, R> {
    Flow<R> apply(Source<T> source);
}
