/*
 * Declares how a producer signals completion or an error, checks whether it was disposed, and
 * registers a cancellation resource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CompletableEmitter {

	void setDisposable(@Nullable  Cancellable disposable);

	void setCancellable(@Nullable  Cancellable cancellable);

	boolean isDisposed();

	void onComplete();

	void onError(@NonNull Throwable t);

	boolean tryOnError(@NonNull Throwable t);
}
