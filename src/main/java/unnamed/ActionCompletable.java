/*
 * Runs the Action once per subscription, signalling completion on return or the non-fatal error it
 * throws; neither signal is sent once the observer disposes the handle.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;

public final class ActionCompletable extends Completable {

	public final Action action;

	public ActionCompletable(Action action) {
		this.action = action;
	}

	@Override
	public void subscribeActual(CompletableObserver o) {
		Cancellable d = Disposables.empty();
		o.onSubscribe(d);

		try {
			action.run();
		} catch (Throwable e) {
			Exceptions.throwIfFatal(e);
			if (!d.isDisposed()) {
				o.onError(e);
			}
			// Returning here keeps completion from following an error.
			return;
		}

		if (!d.isDisposed()) {
			o.onComplete();
		}
	}
}
