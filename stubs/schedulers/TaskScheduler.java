package schedulers;

import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for a reactive library's scheduler: runs work on an Executor through RxJava.
 */
public final class TaskScheduler extends Scheduler {

    private final Scheduler scheduler;

    public TaskScheduler(Executor executor) {
        scheduler = Schedulers.from(executor);
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
