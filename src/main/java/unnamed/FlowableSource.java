package unnamed;

/**
 * Anything that can present itself as a ParallelFlowable of T.
 */
public interface FlowableSource<T> {

	ParallelFlowable<T> toFlowable();
}
