package helpers;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for a reactive library's dispose helper.
 */
public final class DisposeUtils {

    private DisposeUtils() {
    }

    public static void dispose(Disposable disposable) {
        disposable.dispose();
    }
}
