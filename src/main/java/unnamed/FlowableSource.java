package unnamed;

/**
 * Anything that can present itself as a Flowable of T.
 */
public interface FlowableSource<T> {

	Flowable<T> toFlowable();
}
