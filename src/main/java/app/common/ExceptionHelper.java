package app.common;

import io.reactivex.rxjava3.exceptions.Exceptions;

/** Rethrows errors that must never be swallowed (VirtualMachineError, ThreadDeath, LinkageError). */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
