/*
 * Checks that RunnableFunction.invoke runs its wrapped Runnable synchronously, on the calling
 * thread, and does not hand it to another thread.
 */
package app.dispatch;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class RunnableFunctionTest {

    @Test
    public void invokingRunsTheRunnableOnTheCallersThread() {
        AtomicReference<Thread> ranOn = new AtomicReference<>();

        new RunnableFunction(() -> ranOn.set(Thread.currentThread())).invoke();

        assertSame(Thread.currentThread(), ranOn.get());
    }
}
