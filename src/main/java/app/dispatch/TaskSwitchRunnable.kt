/*
 * This casts its two arguments by opcode and makes one call or a short sequence with them, so
 * differing work can share one `Runnable` type. Besides the sort-and-post branch, it completes or
 * cancels a foreground-info result, passes an event to a handler taken from a map entry's key, and
 * forwards errors and decoder names to audio and video listeners.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import audio.AudioEventListener
import comparison.OrderComparator
import events.Event
import events.EventHandler
import futures.AbstractResult
import futures.SettableResult
import listing.FileListReceiver
import video.VideoEventListener
import work.ForegroundInfoRunnable

/**
 * Runs one of several small tasks, selected by [opcode], on [first] and [second].
 */
class TaskSwitchRunnable(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    /**
     * Opcodes from 9 upward, and negative ones, reach the else branch, which treats `second` as an
     * `Exception` for `onVideoError`.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // Sort a copy of the list and hand it to the callback on the main thread.
                val fs = first as List<*>
                val cb = second as FileListSorter.Callback
                val sorted = java.util.ArrayList(fs)
                run {
                    val comparator = FileSortOrder()
                    // The comparator is built from `FileSortOrder` and the value 1; as in the
                    // other branches, the result reaches the main thread only if the running
                    // thread is not interrupted.
                    sorted.sortWith(OrderComparator(comparator, 1))
                }
                if (!java.lang.Thread.currentThread().isInterrupted) {
                    Handler(Looper.getMainLooper()).post(
                        SortedResultAction(
                            0,
                            cb as FileListReceiver,
                            sorted
                        )
                    )
                }
            }
            1 -> run {
                val foregroundRunnable = first as ForegroundInfoRunnable
                @Suppress("UNCHECKED_CAST")
                val underlyingFuture = second as SettableResult<Any?>
                // Only a `Cancellation` value on the runnable's own future cancels the underlying
                // one, with interruption allowed; any other value, including none yet, leads to
                // `setFuture` with the worker's async foreground info.
                if (foregroundRunnable.future.value is AbstractResult.Cancellation) {
                    underlyingFuture.cancel(/* mayInterruptIfRunning = */ true)
                } else {
                    // Complete with the worker's foreground info unless already cancelled.
                    underlyingFuture.setFuture(
                        foregroundRunnable.worker.getForegroundInfoAsync())
                }
            }
            2 -> run {
                ((first as Map.Entry<*, *>).key as EventHandler).handle(second as Event)
            }
            3 -> com.applovin.exoplayer2.b.g.a_2.g(
                first as com.applovin.exoplayer2.b.g.a_2,
                second as Exception
            )
            4 -> com.applovin.exoplayer2.d.g.a_2.d(
                first as com.applovin.exoplayer2.d.g.a_2,
                second as com.applovin.exoplayer2.d.g
            )
            5 -> com.applovin.exoplayer2.m.n_2.a_2.i(
                first as com.applovin.exoplayer2.m.n_2.a_2,
                second as com.applovin.exoplayer2.c.e_2
            )
            6 -> com.monetization.ads.exo.drm.f_2.a_2.b(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2
            )
            7 -> {
                val dispatcher: AudioEventListener.EventDispatcher = first as AudioEventListener.EventDispatcher
                val exception = second as Exception
                dispatcher.listener.onAudioError(exception)
            }
            8 -> {
                val dispatcher: VideoEventListener.EventDispatcher = first as VideoEventListener.EventDispatcher
                val value = second as String
                dispatcher.listener.onDecoderName(value)
            }
            else -> run {
                val dispatcher: VideoEventListener.EventDispatcher = first as VideoEventListener.EventDispatcher
                val message = second as Exception
                dispatcher.listener.onVideoError(message)
            }
        }
    }
}
