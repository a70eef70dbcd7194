package streams;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for a reactive library's stream settings: RxJava's buffer size.
 */
public final class EventStream {

    public static final int bufferSize = Observable.bufferSize();

    private EventStream() {
    }
}
