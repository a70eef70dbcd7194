/*
 * Each instance holds an opcode and two untyped arguments, and `run` casts the arguments to the
 * types that opcode expects, then makes one call or a short sequence with them. This lets varied
 * work be posted to a thread or handler as a single `Runnable` type. No state is kept between
 * runs, and an argument of the wrong type fails with `ClassCastException` at the cast that meets
 * it.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import audio.AudioEventListener
import com.monetization.ads.common.AdImpressionData
import com.vungle.ads.h0_2
import com.vungle.ads.internal.`b_2$a`
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.et0
import com.yandex.mobile.ads.impl.fg0
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.k32
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.r32
import com.yandex.mobile.ads.impl.rf1
import com.yandex.mobile.ads.impl.s5_2
import com.yandex.mobile.ads.impl.tq1
import com.yandex.mobile.ads.impl.u3_2
import com.yandex.mobile.ads.impl.ub
import com.yandex.mobile.ads.impl.vb
import com.yandex.mobile.ads.impl.vf0
import com.yandex.mobile.ads.impl.y3_2
import com.yandex.mobile.ads.impl.yc1
import decoder.DecoderStats
import delivery.DeliveryRuntime
import delivery.DeliveryTransport
import functions.ValueConsumer
import listing.FileListReceiver
import reports.ReportSendQueue
import transport.SendPriority
import video.VideoEventListener
import java.util.HashSet
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several small actions, selected by [opcode], on [first] and [second].
 */
class ActionDispatchRunnable(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    /**
     * Any opcode not matched by 0 through 20, including a negative one, falls to the else branch
     * and must be paired with the arguments that branch casts.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // Sort a copy of the list and hand it to the callback on the main thread.
                val fs = first as List<*>
                val cb = second as FileListSorter.Callback
                // The caller's list is never reordered because only this copy is sorted, on
                // whichever thread runs this task.
                val sorted = java.util.ArrayList(fs)
                run {
                    val comparator = FileRank()
                    sorted.sortWith(FileRankComparator(comparator))
                }
                // If the running thread has been interrupted, the sorted result is dropped and the
                // callback is never invoked.
                if (!java.lang.Thread.currentThread().isInterrupted) {
                    // Posting to the main looper makes the callback run on the UI thread after
                    // this `run` has returned; `cb` must also be a `FileListReceiver`, or the cast
                    // throws.
                    Handler(Looper.getMainLooper()).post(
                        SortedResultTask(
                            cb as FileListReceiver,
                            sorted,
                            0
                        )
                    )
                }
            }
            1 -> (first as ErrorReportingTask).listener.onFailure(second as Exception)
            2 -> com.applovin.exoplayer2.m.n_2.a_2.f(
                first as com.applovin.exoplayer2.m.n_2.a_2,
                second as com.applovin.exoplayer2.m.o_2
            )
            3 -> com.monetization.ads.exo.drm.f_2.a_2.c(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2
            )
            4 -> `b_2$a`.e(first as com.vungle.ads.internal.b_2, second as h0_2)
            5 -> com.vungle.ads.internal.network.e_2.a(
                first as com.vungle.ads.internal.network.e_2,
                second as String
            )
            6 -> com.vungle.ads.internal.platform.a_2.a(
                first as com.vungle.ads.internal.platform.a_2,
                second as ValueConsumer
            )
            7 -> com.vungle.ads.internal.ui.e_2.b(
                first as com.vungle.ads.internal.ui.e_2,
                second as WebView
            )
            8 -> ad1.b(first as ad1, second as AdImpressionData)
            9 -> et0.d(first as et0, second as rf1)
            10 -> fg0.b(first as fg0, second as String)
            11 -> il1.g(first as il1, second as il1.a_2)
            12 -> k32.a_2.d(first as k32.a_2, second as r32)
            13 -> tq1.a(first as tq1, second as SurfaceTexture)
            14 -> u3_2.b(first as u3_2, second as y3_2)
            15 -> vb.b(first as vb, second as ub)
            16 -> {
                // Here `second` is cast before `first`, so a wrong `second` argument throws before
                // `first` is checked.
                val value = second as mh0
                vf0.a(
                    first as HashSet<*>,
                    value
                )
            }
            17 -> yc1.f(first as s5_2, second as yc1)
            18 -> {
                (first as AudioEventListener.EventDispatcher).listener.onDecoderName(second as String)
            }
            19 -> run {
                // Push queued reports through the transport at the highest priority.
                val reportQueue = first as ReportSendQueue
                val priority = SendPriority.HIGHEST
                val transport = reportQueue.transport
                // Any other transport type throws here, before the upload starts and before the
                // latch in `second` is reached.
                if (transport !is DeliveryTransport) {
                    throw IllegalArgumentException("Expected instance of TransportImpl.")
                }
                // The transport's context with HIGHEST priority applied is what the shared
                // uploader from `DeliveryRuntime.getInstance()` receives.
                val deliveryContext = transport.context.withPriority(priority)
                // The latch is counted down only after `upload` returns, so a thread awaiting it
                // resumes once this upload call has completed.
                DeliveryRuntime.getInstance().uploader.upload(deliveryContext, 1)
                (second as CountDownLatch).countDown()
            }
            20 -> {
                val dispatcher = first as VideoEventListener.EventDispatcher
                val counters = second as DecoderStats
                // Take the counters' lock once before reporting them.
                synchronized(counters) {}
                // The empty block above acquired and released the same monitor, so writes another
                // thread made to `counters` while holding that lock are visible to this listener
                // call.
                dispatcher.listener.onCountersUpdated(counters)
            }
            else -> {
                val eventDispatcher = first as com.google.android.exoplayer2.drm.e_2.a_2
                (second as com.google.android.exoplayer2.drm.e_2).v(eventDispatcher.a, eventDispatcher.b)
            }
        }
    }
}
