package observers;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Stand-in for a reactive library's lambda observer: hands each item to a Consumer until
 * disposed; a failing Consumer disposes it.
 */
public final class ConsumerObserver<T> extends DisposableObserver<T> {

    private final Consumer<? super T> consumer;

    public ConsumerObserver(Consumer<? super T> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onNext(T item) {
        try {
            consumer.accept(item);
        } catch (Throwable error) {
            dispose();
            onError(error);
        }
    }

    @Override
    public void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    @Override
    public void onComplete() {
    }
}
