/*
 * Disposes each Disposable in the set, but the first exception from one stops the loop and skips
 * the rest, unlike RxJava's CompositeDisposable, which disposes them all and then rethrows what it
 * caught.
 */
package disposables;

import hashing.ProbingHashSet;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for a reactive library's composite disposable: the set of disposables it tracks, and a
 * flag for once it is disposed.
 */
public final class DisposableGroup {

    public volatile boolean disposed;
    public ProbingHashSet resources;

    /**
     * Disposes every entry of the set; a null set holds none.
     */
    public static void disposeAll(ProbingHashSet set) {
        if (set == null) {
            return;
        }
        for (Object key : set.keys) {
            if (key instanceof Disposable) {
                ((Disposable) key).dispose();
            }
        }
    }
}
