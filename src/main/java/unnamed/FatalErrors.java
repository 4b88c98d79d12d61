package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * Rethrows the errors that must never be caught and delivered as ordinary errors.
 */
public final class FatalErrors {
    private FatalErrors() {
    }

    /**
     * Throws VirtualMachineError and LinkageError at once; returns for any other error.
     */
    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
