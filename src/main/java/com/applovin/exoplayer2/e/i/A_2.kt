/*
 * Gathers small unrelated callbacks and helpers behind one class whose integer c picks the branch
 * where a method has more than one. The secondary constructors drop their arguments and set c to
 * 16, 15, 12, 11 or the given kind, so only c reaches d and fromBundle_2. The largest part reads a
 * JSON object into a BinaryImage, checking the required fields only after the whole object has
 * been consumed. The companion holds stateless arithmetic, path, colour and focus helpers.
 */
package com.applovin.exoplayer2.e.i

import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.widget.EditText

import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.g_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.internal.measurement.zzjl
import com.google.android.material.textfield.TextInputLayout

import java.io.IOException
import java.util.HashMap
import java.util.UUID

import kotlin.jvm.internal.Intrinsics

import analytics.AnalyticsListener
import decoder.DecoderReuseEvaluation
import drmsupport.UnsupportedDrmException
import player.Format
import report.BinaryImage
import report.ReportEncoding
import transform.ReportJsonTransform
import ui.Component
import util.ListenerSet
import util.Log
import validation.ValueValidator
import validation.Validators
import viewutils.ViewRunnable

class A_2(
    @JvmField val c: Int
) : com.applovin.exoplayer2.e.l_2, g_2.a_2, TextInputLayout.f_2, MaxAdRevenueListener,
    ReportJsonTransform.ObjectParser, ListenerSet.Event,
    com.google.android.exoplayer2.drm.i_2.c_2, ValueValidator {

    constructor(eventTime: AnalyticsListener.EventTime?) : this(16)

    constructor(eventTime: AnalyticsListener.EventTime?, value: Int, flag: Boolean) : this(15)

    constructor(eventTime: AnalyticsListener.EventTime?, value: Any?, kind: Int) : this(kind)

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        format: Format?,
        evaluation: DecoderReuseEvaluation?
    ) : this(12)

    constructor(eventTime: AnalyticsListener.EventTime?, flag: Boolean, value: Int) : this(11)

    override fun a(uri: Uri?, responseHeaders: Map<String?, MutableList<String?>?>?): Array<h_2> =
        B_2.a(this, uri, responseHeaders)

    override fun createExtractors(): Array<h_2> = w_2.b()

    /**
     * With c equal to 22 the value is accepted without being looked at. Otherwise it must be a
     * String: a null or non-String value makes the cast throw, and an empty string returns false.
     */
    override fun d(value: Any?): Boolean {
        return when (c) {
            22 -> {
                // the value is unused; the read only makes sure the validators are initialised
                Validators.defaultValidator
                true
            }
            else -> (value as String).isNotEmpty()
        }
    }

    /**
     * Only checks that the listener is an AnalyticsListener; nothing is delivered to it.
     */
    override fun invoke(listener: Any?) {
        listener as AnalyticsListener
    }

    /**
     * A c of 2 selects the c_2.e_2 creator; every other kind, including each constructor's fixed
     * value, uses v_2.
     */
    override fun fromBundle_2(bundle: Bundle?): g_2 {
        return when (c) {
            2 -> com.applovin.exoplayer2.j.c_2.e_2.b(bundle)
            else -> com.applovin.exoplayer2.v_2.b(bundle)
        }
    }

    /**
     * Any failure while building j_2 is wrapped in UnsupportedDrmException and then caught by the
     * outer try. So the method does not throw for that reason; it logs the uuid and falls back to
     * g().
     */
    override fun acquireExoMediaDrm(uuid: UUID?): com.google.android.exoplayer2.drm.i_2 {
        try {
            try {
                return com.google.android.exoplayer2.drm.j_2(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(e)
            }
        } catch (ignored: UnsupportedDrmException) {
        }
        Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
        return com.google.android.exoplayer2.drm.g()
    }

    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any {
        reader.beginObject()

        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null

        // Keys may come in any order, and unknown keys are skipped, so extra fields do not stop
        // parsing.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "size" -> size = reader.nextLong()
                "uuid" -> uuid = String(
                    Base64.decode(reader.nextString(), 2),
                    ReportEncoding.CHARSET
                )
                "baseAddress" -> baseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        // All missing required fields are collected before failing, so one exception names every
        // one of them. For an object holding only a name, the message is "Missing required
        // properties: baseAddress size".
        var missing = ""
        if (baseAddress == null) missing += " baseAddress"
        if (size == null) missing += " size"
        if (name == null) missing = com.applovin.exoplayer2.j.m_2.h(missing, " name")

        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }

        // These non-null assertions cannot fail, because the check above rejects a null in any of
        // them.
        return BinaryImage(
            baseAddress!!,
            name!!,
            uuid,
            size!!
        )
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val bundle = com.google.android.play.core.appupdate.d_2.i(maxAd)
        com.telriro.premiumhelper.d_2.a_2.a().j.j(bundle)
    }

    companion object {
        /**
         * Example: value 2, factor 3, offset 1 and extra 0.5 give 2*3+1+0.5 = 7.5.
         */
        @JvmStatic
        fun b(value: Double, factor: Double, offset: Double, extra: Double): Double =
            value * factor + offset + extra

        /**
         * Extends the path to x at inset above top, then returns the horizontal centre of rect.
         */
        @JvmStatic
        fun e(top: Float, inset: Float, path: Path, x: Float, rect: Rect): Int {
            path.lineTo(x, top - inset)
            return rect.centerX()
        }

        @JvmStatic
        fun f(value: Int, size: Int, extra: Int): Int = zzjl.zzA(value) + size + extra

        /**
         * Fails through checkNotNullParameter when component is null, then returns list[index]
         * only after asserting that the item is not null.
         */
        @JvmStatic
        fun g(component: Component?, paramName: String?, list: List<*>, index: Int, message: String?): Any? {
            Intrinsics.checkNotNullParameter(component, paramName)
            val item = list[index]
            Intrinsics.checkNotNullExpressionValue(item, message)
            return item
        }

        @JvmStatic
        fun h(first: String?, second: String?, third: String?): String = first + second + third

        /**
         * Stores the packed opaque colour built from the three channels under key, replacing any
         * earlier entry.
         */
        @JvmStatic
        fun i(red: Int, green: Int, blue: Int, colors: HashMap<String?, Int>, key: String?) {
            colors[key] = Color.rgb(red, green, blue)
        }

        /**
         * All fields share one focus listener; the first field gets focus and a ViewRunnable is
         * posted to it. With no fields nothing is touched, which also keeps texts[0] from
         * throwing.
         */
        @JvmStatic
        fun j(vararg texts: EditText) {
            if (texts.isEmpty()) {
                return
            }

            val focusListener = com.google.android.material.datepicker.d_2(texts)

            for (editText in texts) {
                editText.onFocusChangeListener = focusListener
            }

            val view: View = texts[0]

            view.requestFocus()

            view.post(ViewRunnable(view, 1))
        }
    }
}
