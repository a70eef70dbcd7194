/*
 * When run, this casts its two arguments to the types the chosen opcode expects and carries out
 * one call or a short sequence with them, so varied work can be queued through one `Runnable`
 * type. Most branches forward to a single method. A few do more, such as sorting a list for a
 * main-thread callback, composing a three-line error on a text input, finishing a scheduled job,
 * or posting a later context task after a random delay. Nothing is kept between runs.
 */
package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.E_2
import com.google.android.material.textfield.TextInputLayout
import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.bh
import com.yandex.mobile.ads.impl.dp
import com.yandex.mobile.ads.impl.fg0
import com.yandex.mobile.ads.impl.gi1
import com.yandex.mobile.ads.impl.gp1
import com.yandex.mobile.ads.impl.k32
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.oe
import com.yandex.mobile.ads.impl.sj
import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.uh1
import com.yandex.mobile.ads.impl.xx0
import com.yandex.mobile.ads.impl.z5_2
import decoder.DecoderStats
import deferred.ContextDispatchRunnable
import fonts.callback.TypefaceCallback
import handlers.StringHandler
import listeners.StateListener
import listing.FileListReceiver
import media.MediaFormat
import tracking.StateTracker
import video.VideoEventListener
import java.util.Date
import java.util.Random

/**
 * Runs one of several small tasks, selected by [opcode], on [first] and [second].
 */
class TaskDispatchRunnable(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    /**
     * Opcodes above 19 or below 0 reach the else branch, which expects a `StringHandler` and a
     * `String`.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // Sort a copy of the list and hand it to the callback on the main thread.
                val fs = first as List<*>
                val cb = second as FileListSorter.Callback
                // Only this copy is sorted and posted, so the caller's list keeps its original
                // order.
                val sorted = java.util.ArrayList(fs)
                run {
                    val comparator = FileOrder()
                    sorted.sortWith(FileOrderComparator(comparator))
                }
                // An interrupt on the running thread drops the sorted result, so the callback is
                // not called at all.
                if (!java.lang.Thread.currentThread().isInterrupted) {
                    Handler(Looper.getMainLooper()).post(
                        SortedResultRunnable(
                            0,
                            cb as FileListReceiver,
                            sorted
                        )
                    )
                }
            }
            1 -> (first as TypefaceCallback).onTypefaceRetrieved(second as Typeface)
            2 -> {
                // The cast to `List<StateListener>` is unchecked, so a non-listener element only
                // throws `ClassCastException` when the loop reaches it, after earlier listeners
                // have already been notified.
                val listeners = first as List<StateListener>
                val tracker = second as StateTracker
                // `tracker.currentState` is read again for each listener, so a state change during
                // the loop can give later listeners a different value.
                for (i in listeners) i.onStateChanged(tracker.currentState)
            }
            3 -> com.applovin.exoplayer2.d.g.a_2.a(
                first as com.applovin.exoplayer2.d.g.a_2,
                second as com.applovin.exoplayer2.d.g
            )
            4 -> run {
                with(first as com.google.android.material.datepicker.c_2) {
                    val textInputLayout: TextInputLayout = c
                    val context: Context = textInputLayout.context
                    val errorString = context.getString(2131952035)
                    // Spaces are replaced with non-breaking spaces so that the value from
                    // `second`, and the date below, are not split across lines of the error text.
                    val invalidRange = context.getString(2131952037).format(
                        (second as String).replace(' ', '\u00a0'))

                    val dateString = context.getString(2131952036).format(
                        d.format(Date(E_2.g().timeInMillis))
                            .replace(' ', '\u00a0'))

                    // The error has three lines: the plain error string, the formatted value from
                    // `second`, and the time from `E_2.g()` formatted through `d`. It is set
                    // before `a()` is called.
                    textInputLayout.error = "$errorString\n$invalidRange\n$dateString"
                    a()
                }
            }
            5 -> com.monetization.ads.exo.drm.f_2.a_2.f(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2
            )
            6 -> ad1.g(first as ad1, second as uh1)
            7 -> bh.b(first as bh, second as z5_2)
            8 -> fg0.c(first as fg0, second as dp)
            9 -> gi1.b(first as gi1, second as Activity)
            10 -> k32.a_2.e(first as k32.a_2, second as lu)
            11 -> oe.a_2.j(first as oe.a_2, second as lu)
            12 -> sj.e(first as sj, second as z5_2)
            13 -> ty0.b(first as ty0, second as gp1)
            14 -> xx0.f(first as xx0, second as AdImpressionData)
            15 -> {
                // Passing false to `jobFinished` tells the job scheduler not to reschedule this
                // job; `second` is cast as nullable, so a null `JobParameters` is passed on as is.
                val jobInfoSchedulerService: JobInfoSchedulerService = first as JobInfoSchedulerService
                val jobParameters = second as JobParameters?
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            16 -> {
                (first as VideoEventListener.EventDispatcher).listener.onCountersAvailable(second as DecoderStats)
            }
            17 -> run {
                val session = first as com.google.android.exoplayer2.drm.b_2.d_2
                val outer = session.`this$0`
                // Nothing happens when `outer.p` is 0 or `session.e` is true. Otherwise
                // `session.d` is set from `outer.e` and the session is then added to `outer.n`.
                // `outer.t` must be non-null on that path, or the `!!` throws before either change
                // is made.
                if (outer.p != 0 && !session.e) {
                    session.d = outer.e(
                        outer.t!!,
                        session.c,
                        second as MediaFormat,
                        false
                    )
                    outer.n.add(session)
                }
            }
            18 -> {
                val eventDispatcher = first as com.google.android.exoplayer2.drm.e_2.a_2
                (second as com.google.android.exoplayer2.drm.e_2).B(eventDispatcher.a, eventDispatcher.b)
            }
            19 -> {
                val profileInstallerInitializer: ProfileInstallerInitializer =
                    first as ProfileInstallerInitializer
                val context: Context = second as Context
                // On API 28 and above the handler comes from `ProfileInstallerInitializer.b_2.a`
                // given the main looper; earlier versions build a plain `Handler` on the main
                // looper.
                val mainHandler = if (Build.VERSION.SDK_INT >= 28) ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) else
                    Handler(Looper.getMainLooper())
                // `Math.max(1000, 1)` is 1000, so `nextInt` gives 0 to 999 and the delay is 5000
                // to 5999 ms; for example, a draw of 250 delays by 5250 ms.
                val max = Math.max(1000, 1)
                // The context task with code 20 only runs after that delay, while this `run`
                // returns at once.
                mainHandler.postDelayed(
                    ContextDispatchRunnable(context, 20),
                    (Random().nextInt(max) + 5000).toLong())
            }
            else -> StringHandler.onValue(first as StringHandler, second as String)
        }
    }
}
