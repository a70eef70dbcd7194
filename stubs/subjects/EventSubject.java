package subjects;

import decoder.MetadataDecoder;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Stand-in for a reactive library's subject: hands its subscribers on to an RxJava PublishSubject.
 */
public final class EventSubject<T> extends MetadataDecoder<T> {

    private final PublishSubject<T> subject = PublishSubject.create();

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
