package operators;

import decoder.MetadataDecoder;
import io.reactivex.rxjava3.core.Observer;
import schedulers.TaskScheduler;

/**
 * Stand-in for a reactive library's observe-on operator: RxJava's observeOn.
 */
public final class ObserveOnStream<T> extends MetadataDecoder<T> {

    private final MetadataDecoder<T> source;
    private final TaskScheduler scheduler;
    private final int bufferSize;

    public ObserveOnStream(MetadataDecoder<T> source, TaskScheduler scheduler, int bufferSize) {
        this.source = source;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.observeOn(scheduler, false, bufferSize).subscribe(observer);
    }
}
