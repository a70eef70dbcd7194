/*
 * Adapts a pair of objects, target and argument, to several callback roles, casting both to the
 * types each role needs. Type picks the branch in invoke and then. invoke forwards the pair plus
 * the event value to one of several static helpers. The consent failure handler records the error
 * on the status and resets the manager. then either retries a start by binding a service on
 * Android O and later, or records a remote config fetch's outcome in its metadata.
 */
package app.callbacks

import analytics.EventCollector
import analytics.PlayerAnalyticsListener
import executors.DirectExecutor
import gdpr.ConsentManager
import logging.Logs
import messaging.FallbackContinuation
import messaging.ServiceBinder
import player.MediaPlayerApi
import playerutil.Flags
import playerutil.Listeners
import remoteconfig.FetchThrottledException
import ump.FormError
import ump.FormLoadFailureListener

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.preference.Preference

import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.impl.b91
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.e91
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.zu
import com.telriro.premiumhelper.ui.preferences.common.PremiumSupportPreference
import com.telriro.premiumhelper.util.h_2

import java.util.Date

/**
 * Two-value callback for several listener types; [type] picks the branch in shared methods.
 */
class TaskCallback(val type: Int, val target: Any?, val argument: Any?) :
    Preference.OnPreferenceClickListener, Continuation<Any?, Any?>, FormLoadFailureListener,
    p_2.a_2<Any?>, p_2.b_2<Any?>, bl0.a_2<Any?>, Listeners.FinishedEvent<Any?> {

    /**
     * The EventSet pairs the flags with the collector's current event infos, and argument supplies
     * the player.
     */
    override fun onCompleted(listener: Any?, flags: Flags) {
        (listener as PlayerAnalyticsListener).onEvents(
            argument as MediaPlayerApi,
            PlayerAnalyticsListener.EventSet(flags, (target as EventCollector).eventInfos)
        )
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        val premiumSupportPreference = argument as PremiumSupportPreference
        com.telriro.premiumhelper.c_2.a()
        // Both addresses are read before the Activity check, but they are used only when the
        // context is an Activity.
        val email = premiumSupportPreference.T
        val vipEmail = premiumSupportPreference.U
        (context as? Activity)?.let {
            h_2.e(it, email, vipEmail)
        }
        return true
    }

    override fun invoke(value: Any?) {
        // Each code fixes the argument type: 4, 5 and 7 go to one helper family with different
        // payloads; 8 to 11, and any other code, go to zu helpers with an Exception, String or
        // other payload.
        when (this.type) {
            4 -> com.applovin.exoplayer2.a.a_2.G(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                argument as com.applovin.exoplayer2.c.e_2,
                value as com.applovin.exoplayer2.a.b_2
            )
            5 -> com.applovin.exoplayer2.a.a_2.B(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                argument as ac,
                value as com.applovin.exoplayer2.a.b_2
            )
            7 -> com.applovin.exoplayer2.a.a_2.H(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                argument as String,
                value as com.applovin.exoplayer2.a.b_2
            )
            8 -> zu.h0(
                target as ua.a_2,
                argument as Exception,
                value as ua
            )
            9 -> zu.R(
                target as ua.a_2,
                argument as String,
                value as ua
            )
            10 -> zu.t(
                target as ua.a_2,
                argument as b91,
                value as ua
            )
            11 -> zu.c0(
                target as ua.a_2,
                argument as e91,
                value as ua
            )
            else -> zu.x(target as ua.a_2, argument as lu, value as ua)
        }
    }

    override fun invoke(listener: Any?, event: com.applovin.exoplayer2.l.m_2) {
        // Forwards target, argument, listener and the event to a static helper unchanged.
        com.applovin.exoplayer2.a.a_2.q(
            target as com.applovin.exoplayer2.a.a_2,
            argument as an,
            listener as com.applovin.exoplayer2.a.b_2,
            event
        )
    }

    override fun onConsentFormLoadFailure(e: FormError) {
        val consentStatus = target as ConsentManager.ConsentStatus
        val consentManager = argument as ConsentManager
        Logs.tag("x").error(e.message)
        // The error is attached before updateStatus so the published status carries it; the form
        // is then marked finished and loading cleared.
        consentStatus.error = ConsentManager.ConsentError(e.message, e)
        consentManager.updateStatus(consentStatus)
        consentManager.onFormFinished()
        consentManager.isLoading = false
    }

    override fun then(task: Task<Any?>): Any? {
        when (this.type) {
            1 -> {
                // 402 on Android O and later: fall back to binding the service
                return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
                    ServiceBinder.bind(
                        target as Context,
                        argument as Intent
                    )
                        .continueWith(DirectExecutor(), FallbackContinuation(0))
                } else task
            }
            else -> {
                val config = target as com.google.firebase.remoteconfig.internal.a_2
                val d = argument as Date
                // On success the status is stored as -1 with the fetch time taken from the
                // argument date, written under the lock object metadata.b.
                if (task.isSuccessful) {
                    val metadata = config.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt(
                            "last_fetch_status",
                            -1
                        ).putLong(
                            "last_fetch_time_in_millis",
                            d.time
                        ).apply()
                    }
                } else {
                    val exception: Exception? = task.exception
                    if (exception != null) {
                        // Throttled fetches and other failures update the metadata through
                        // different calls; a failed task without an exception changes nothing.
                        val isThrottled = exception is FetchThrottledException
                        val metadata = config.h
                        if (isThrottled) {
                            metadata.d()
                        } else {
                            metadata.c()
                        }
                    }
                }
                // The task is returned unchanged, so later continuations see the fetch's own
                // result.
                return task
            }
        }
    }

}
