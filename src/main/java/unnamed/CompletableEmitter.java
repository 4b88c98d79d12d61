package unnamed;

/**
 * Lets a producer signal completion or an error and register cleanup for disposal.
 */
public interface CompletableEmitter {

	void setDisposable(@Nullable2  Disposable disposable);

	void setCancellable(@Nullable2  Cancellable cancellable);

	boolean isDisposed();

	void onComplete();

	void onError(@NonNull2 Throwable t);

	boolean tryOnError(@NonNull2 Throwable t);
}
