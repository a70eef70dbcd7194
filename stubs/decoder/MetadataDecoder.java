package decoder;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for a reactive library's stream type, under the name the app's code gives it: an RxJava
 * Observable.
 */
public abstract class MetadataDecoder<T> extends Observable<T> {
}
