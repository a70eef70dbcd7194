/*
 * Holds three untyped values and implements several callback interfaces. Each callback casts c, d
 * and e to the types it needs and forwards them to one static or member call. Which callback an
 * instance can serve depends on what was stored. A callback whose non-null casts do not match the
 * stored values throws ClassCastException.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.yandex.mobile.ads.impl.ky0
import com.yandex.mobile.ads.impl.r90
import com.yandex.mobile.ads.impl.s6_2
import com.yandex.mobile.ads.impl.u90
import com.yandex.mobile.ads.impl.uq0
import com.yandex.mobile.ads.impl.w1_2
import com.yandex.mobile.ads.impl.wz0
import com.yandex.mobile.ads.impl.y1_2
import interstitial.InterstitialLoader
import scheduling.DefaultScheduler
import synchronization.SynchronizationGuard
import transport.EventInternal
import transport.TransportContext
import transport.TransportContextImpl

/**
 * c, d and e are fixed at construction and read only through casts, so what each one means changes
 * with the callback that reads it.
 */
class w_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : p_2.a_2, u90, uq0.a_2, SynchronizationGuard.CriticalSection, OnPaidEventListener {

    /**
     * The event is persisted under the transport context before the work scheduler is asked to
     * schedule that context with 1. The section returns null because it has no result of its own.
     */
    override fun execute(): Any? {
        val scheduler = c as DefaultScheduler
        val eventStore = scheduler.eventStore
        val event = e as EventInternal?
        val context = d as TransportContextImpl?
        eventStore.persist(context as TransportContext?, event)
        scheduler.workScheduler.schedule(context, 1)
        return null
    }

    override fun invoke(p1: Any?) {
        val loadData = e as com.applovin.exoplayer2.h.m_2?
        val listener = p1 as b_2?
        a_2.U(
            c as b_2.a_2?,
            d as com.applovin.exoplayer2.h.j_2?,
            loadData,
            listener
        )
    }

    override fun a(value: s6_2?) {
        val nativeMediatedAsset = d as wz0?
        val nativeAdImage = e as ky0?
        wz0.c(c as MediatedNativeAd?, nativeMediatedAsset, nativeAdImage, value)
    }

    override fun a(value: Boolean?) {
        val holder = d as y1_2?
        val info = e as w1_2?
        r90.b(
            c as r90?,
            holder,
            info,
            value
        )
    }

    /**
     * Reports the paid value for the ad unit in d, together with the mediation adapter class name
     * taken from the interstitial's response info. The casts are non-null, so a missing value
     * throws.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val factory = c as InterstitialLoader
        val adUnit = d as String
        val interstitialAd = e as InterstitialAd
        val adapterClassName = interstitialAd.responseInfo.mediationAdapterClassName
        factory.analytics.onPaidImpression(
            adUnit,
            adValue,
            adapterClassName
        )
    }
}
