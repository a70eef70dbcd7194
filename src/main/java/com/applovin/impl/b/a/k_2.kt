/*
 * Rebuilds player objects from Bundles and supplies several small callbacks and helpers. The
 * integer c chooses the branch in fromBundle, and every secondary constructor ignores its event
 * arguments and sets c to a constant or the given kind. fromBundle builds a TrackSelectionOverride
 * for 7, a Format for 10 and MediaMetadata for any other value. Bundle keys are field numbers
 * written in base 36, so field 10 is stored under "a" and field 22 under "m". The companion holds
 * stateless helpers for subscriptions, sizes, strings, paths and logging.
 */
package com.applovin.impl.b.a

import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable

import com.applovin.exoplayer2.g_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.internal.ads.zzea
import com.google.android.gms.internal.play_billing.zzby
import com.google.protobuf.l_2
import com.office.common.autoshape.ExtendPath
import com.office.common.shape.AutoShape
import com.office.fc.hssf.formula.eval.ValueEval

import java.util.ArrayList
import java.util.Collections

import kotlin.jvm.internal.Intrinsics

import analytics.AnalyticsListener
import collections.CollectionHelpers
import conditions.Condition
import disposables.Disposable
import expressions.ExpressionSubscriber
import extractor.SampleOutput
import functions.Mapper
import immutable.ImmutableList
import immutable.RegularImmutableList
import json.JsonArray
import json.JsonObject
import model.Entry
import player.Bundleable
import player.Format
import player.MediaMetadata
import player.Rating
import primitives.Ints
import selection.TrackSelectionOverride
import source.LoadEventInfo
import source.MediaLoadData
import source.TrackGroup
import state.Scope
import ui.Component
import util.BundleableUtil
import util.DataBuffer
import util.ListenerSet
import util.Util
import validation.ListValidator
import validation.Validators
import video.ColorInfo

class k_2(
    @JvmField val c: Int
) : Bundleable.Creator, ListenerSet.Event, Condition, g_2.a_2, Mapper, ListValidator {

    constructor(eventTime: AnalyticsListener.EventTime?, value: Int, kind: Int) : this(kind)

    constructor(eventTime: AnalyticsListener.EventTime?, time: Long) : this(14)

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) : this(18)

    constructor(eventTime: AnalyticsListener.EventTime?, text: String?) : this(17)

    constructor(eventTime: AnalyticsListener.EventTime?, flag: Boolean) : this(19)

    constructor(eventTime: AnalyticsListener.EventTime?, flag: Boolean, value: Int) : this(12)

    /**
     * Only casts to Entry and returns the same object; a value of another type throws
     * ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return value as Entry?
    }

    override fun b(): Boolean = true

    /**
     * Only checks the listener type; no event is delivered.
     */
    override fun invoke(listener: Any?) {
        listener as AnalyticsListener
    }

    override fun fromBundle_2(bundle: Bundle?): g_2 =
        com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)

    /**
     * Reads only the keys it knows and ignores any others. Every branch dereferences bundle with
     * !!, so a null bundle throws whatever c is.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable {
        return when (c) {
            // track selection override
            7 -> {
                // The track group is a nested bundle under "0", and its format list sits under "0"
                // inside that nested bundle. A missing group throws, while a missing format list
                // gives a group with no formats.
                val groupBundle = bundle!!.getBundle(Integer.toString(0, 36))!!
                val formatBundles: ArrayList<Bundle>? =
                    groupBundle.getParcelableArrayList(Integer.toString(0, 36))

                val formats = if (formatBundles == null) {
                    // the value is unused; the read only makes sure the list class is initialised
                    val emptyIterator = ImmutableList.EMPTY_ITR
                    RegularImmutableList.EMPTY
                } else {
                    BundleableUtil.fromBundleList(
                        Format.CREATOR,
                        formatBundles
                    )
                }

                val id = groupBundle.getString(Integer.toString(1, 36), "")

                val trackGroup = TrackGroup(
                    id,
                    *formats.toTypedArray()
                )

                // The selected track indices under "1" of the outer bundle are required. An empty
                // array becomes an empty list; otherwise the whole array, from index 0 to its
                // length, is wrapped as a list.
                val intArray = bundle.getIntArray(Integer.toString(1, 36))!!
                val trackIndices =
                    if (intArray.isEmpty()) {
                        Collections.emptyList<Int>()
                    } else {
                        Ints.IntArrayAsList(
                            intArray,
                            0,
                            intArray.size
                        )
                    }

                TrackSelectionOverride(
                    trackGroup,
                    trackIndices
                )
            }

            // format
            10 -> {
                // Each field takes Format.DEFAULT's value when its key is absent, so a partial
                // bundle still yields a complete Format.
                val builder = Format.Builder()
                if (bundle != null) {
                    // The bundle's class loader is set before any Parcelable, such as Metadata or
                    // DrmInitData, is read, so those classes can be resolved while unparcelling.
                    val classLoader: ClassLoader? = BundleableUtil::class.java.classLoader
                    // the value is unused; the read only makes sure the utility class is initialised
                    val sdkInt = Util.SDK_INT
                    bundle.classLoader = classLoader
                }
                val defaultFormat = Format.DEFAULT
                val string = bundle!!.getString(Integer.toString(0, 36))
                builder.id = string ?: defaultFormat.id
                val string2 = bundle.getString(Integer.toString(1, 36))
                builder.label = string2 ?: defaultFormat.label
                val string3 = bundle.getString(Integer.toString(2, 36))
                builder.language = string3 ?: defaultFormat.language
                builder.selectionFlags = bundle.getInt(Integer.toString(3, 36), defaultFormat.selectionFlags)
                builder.roleFlags = bundle.getInt(Integer.toString(4, 36), defaultFormat.roleFlags)
                builder.averageBitrate = bundle.getInt(Integer.toString(5, 36), defaultFormat.averageBitrate)
                builder.peakBitrate = bundle.getInt(Integer.toString(6, 36), defaultFormat.peakBitrate)
                val string6 = bundle.getString(Integer.toString(7, 36))
                builder.codecs = string6 ?: defaultFormat.codecs
                // Metadata under "8" falls back to the default when absent; a Parcelable of
                // another type makes the cast throw.
                val metadata: Parcelable? = bundle.getParcelable(Integer.toString(8, 36))
                builder.metadata = metadata as Metadata? ?: defaultFormat.metadata
                val string7 = bundle.getString(Integer.toString(9, 36))
                builder.containerMimeType = string7 ?: defaultFormat.containerMimeType
                val string8 = bundle.getString(Integer.toString(10, 36))
                builder.sampleMimeType = string8 ?: defaultFormat.sampleMimeType
                builder.maxInputSize = bundle.getInt(Integer.toString(11, 36), defaultFormat.maxInputSize)
                // Initialization data is stored as separate byte arrays under "c_0", "c_1" and so
                // on, since 12 is "c" in base 36 and the index is base 36 too, so the eleventh
                // entry is "c_a". The loop stops at the first missing index: with c_0, c_1 and c_3
                // present, it keeps two entries.
                val arrayList: ArrayList<ByteArray> = ArrayList()
                var i = 0
                while (true) {
                    val byteArray = bundle.getByteArray(
                        "${Integer.toString(12, 36)}_${
                            Integer.toString(
                                i,
                                36
                            )
                        }"
                    )
                    if (byteArray != null) {
                        arrayList.add(byteArray)
                        i += 1
                    } else {
                        // The remaining fields are read only once the list is complete, and the
                        // branch returns from inside the loop.
                        builder.initializationData = arrayList
                        val drmInitData: Parcelable? = bundle.getParcelable(Integer.toString(13, 36))
                        // DRM data under "d" has no default fallback and is null when the key is
                        // missing.
                        builder.drmInitData = (drmInitData as DrmInitData?)
                        builder.subsampleOffsetUs = bundle.getLong(Integer.toString(14, 36), defaultFormat.subsampleOffsetUs)
                        builder.width = bundle.getInt(Integer.toString(15, 36), defaultFormat.width)
                        builder.height = bundle.getInt(Integer.toString(16, 36), defaultFormat.height)
                        builder.frameRate = bundle.getFloat(Integer.toString(17, 36), defaultFormat.frameRate)
                        builder.rotationDegrees = bundle.getInt(Integer.toString(18, 36), defaultFormat.rotationDegrees)
                        builder.pixelWidthHeightRatio =
                            bundle.getFloat(Integer.toString(19, 36), defaultFormat.pixelWidthHeightRatio)
                        // Projection data under "k" likewise has no fallback and stays null when
                        // absent.
                        builder.projectionData = bundle.getByteArray(Integer.toString(20, 36))
                        builder.stereoMode = bundle.getInt(Integer.toString(21, 36), defaultFormat.stereoMode)
                        val bundle2: Bundle? = bundle.getBundle(
                            Integer.toString(
                                22,
                                36
                            )
                        )
                        // Colour info is set only when the nested bundle under "m" exists. Inside
                        // it, each missing integer defaults to -1 and the byte array to null;
                        // otherwise the builder keeps its own colorInfo.
                        if (bundle2 != null) {
                            builder.colorInfo = ColorInfo(
                                bundle2.getInt(Integer.toString(0, 36), -1),
                                bundle2.getInt(Integer.toString(1, 36), -1),
                                bundle2.getInt(Integer.toString(2, 36), -1),
                                bundle2.getByteArray(Integer.toString(3, 36))
                            )
                        }
                        builder.channelCount = bundle.getInt(Integer.toString(23, 36), defaultFormat.channelCount)
                        builder.sampleRate = bundle.getInt(Integer.toString(24, 36), defaultFormat.sampleRate)
                        builder.pcmEncoding = bundle.getInt(Integer.toString(25, 36), defaultFormat.pcmEncoding)
                        builder.encoderDelay = bundle.getInt(Integer.toString(26, 36), defaultFormat.encoderDelay)
                        builder.encoderPadding = bundle.getInt(Integer.toString(27, 36), defaultFormat.encoderPadding)
                        builder.accessibilityChannel =
                            bundle.getInt(Integer.toString(28, 36), defaultFormat.accessibilityChannel)
                        builder.cryptoType = bundle.getInt(Integer.toString(29, 36), defaultFormat.cryptoType)
                        return builder.build()
                    }
                }
            }

            // media metadata
            else -> {
                // Text fields are copied as found, so a missing key leaves that field null.
                val builder = MediaMetadata.Builder()
                builder.title = bundle!!.getCharSequence(Integer.toString(0, 36))
                builder.artist = bundle.getCharSequence(Integer.toString(1, 36))
                builder.albumTitle = bundle.getCharSequence(Integer.toString(2, 36))
                builder.albumArtist = bundle.getCharSequence(Integer.toString(3, 36))
                builder.displayTitle = bundle.getCharSequence(Integer.toString(4, 36))
                builder.subtitle = bundle.getCharSequence(Integer.toString(5, 36))
                builder.description = bundle.getCharSequence(Integer.toString(6, 36))
                // Artwork bytes come from "a" and their type from "t" (29). The type is read only
                // when its key exists, so absence stays null rather than 0. The array is cloned so
                // the built metadata does not share it with the bundle.
                val byteArray = bundle.getByteArray(Integer.toString(10, 36))
                val artworkDataType: Int? =
                    if (bundle.containsKey(Integer.toString(29, 36))) {
                        bundle.getInt(Integer.toString(29, 36))
                    } else {
                        null
                    }
                builder.artworkData = byteArray?.clone()
                builder.artworkDataType = artworkDataType
                builder.artworkUri = bundle.getParcelable(Integer.toString(11, 36))
                builder.writer = bundle.getCharSequence(Integer.toString(22, 36))
                builder.composer = bundle.getCharSequence(Integer.toString(23, 36))
                builder.conductor = bundle.getCharSequence(Integer.toString(24, 36))
                builder.genre = bundle.getCharSequence(Integer.toString(27, 36))
                builder.compilation = bundle.getCharSequence(Integer.toString(28, 36))
                builder.station = bundle.getCharSequence(Integer.toString(30, 36))
                // Extras live under "rs", which is 1000 in base 36 (27*36 + 28).
                builder.extras = bundle.getBundle(Integer.toString(1000, 36))
                // Each rating is a nested bundle decoded by Rating.CREATOR; a key that is present
                // but holds null is skipped rather than failing.
                val hasUserRating = bundle.containsKey(Integer.toString(8, 36))
                val ratingCreator = Rating.CREATOR
                if (hasUserRating) {
                    val bundle3 = bundle.getBundle(Integer.toString(8, 36))
                    if (bundle3 != null) {
                        builder.userRating = ratingCreator.fromBundle(bundle3) as Rating
                    }
                }
                if (bundle.containsKey(Integer.toString(9, 36))) {
                    val bundle4 = bundle.getBundle(Integer.toString(9, 36))
                    if (bundle4 != null) {
                        builder.overallRating = ratingCreator.fromBundle(bundle4) as Rating
                    }
                }
                // Numeric fields are set only when their key exists, because getInt would turn a
                // missing key into 0 and lose the difference between unknown and zero. For
                // example, a bundle without "c" leaves trackNumber untouched.
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    builder.trackNumber = bundle.getInt(Integer.toString(12, 36))
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    builder.totalTrackCount = bundle.getInt(Integer.toString(13, 36))
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    builder.folderType = bundle.getInt(Integer.toString(14, 36))
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    builder.isPlayable = bundle.getBoolean(Integer.toString(15, 36))
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    builder.recordingYear = bundle.getInt(Integer.toString(16, 36))
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    builder.recordingMonth = bundle.getInt(Integer.toString(17, 36))
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    builder.recordingDay = bundle.getInt(Integer.toString(18, 36))
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    builder.releaseYear = bundle.getInt(Integer.toString(19, 36))
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    builder.releaseMonth = bundle.getInt(Integer.toString(20, 36))
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    builder.releaseDay = bundle.getInt(Integer.toString(21, 36))
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    builder.discNumber = bundle.getInt(Integer.toString(25, 36))
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    builder.totalDiscCount = bundle.getInt(Integer.toString(26, 36))
                }
                return MediaMetadata(builder)
            }
        }
    }

    /**
     * Accepts every list, null included, without inspecting it.
     */
    override fun isValid(list: List<*>?): Boolean {
        // the value is unused; the read only makes sure the validators are initialised
        Validators.defaultValidator
        return true
    }

    companion object {
        /**
         * Registers the disposable unless it is null or the Disposable.NULL placeholder. The
         * subscriber is asserted non-null only after that check, so a null subscriber with a null
         * disposable returns quietly.
         */
        @JvmStatic
        fun a(subscriber: ExpressionSubscriber?, disposable: Disposable?) {
            if (disposable == null || disposable == Disposable.NULL) return
            (subscriber!!.getSubscriptions() as MutableCollection<Disposable>).add(disposable)
        }

        /**
         * Every subscription is closed first and the collection is cleared afterwards; clearing
         * inside the loop would change the collection while it is being iterated.
         */
        @JvmStatic
        fun c(subscriber: ExpressionSubscriber) {
            for (subscription in subscriber.getSubscriptions()) {
                subscription.close()
            }
            subscriber.getSubscriptions().clear()
        }

        /**
         * Forwards length and buffer to the output in the opposite order from this method's own
         * parameters.
         */
        @JvmStatic
        fun d(output: SampleOutput, data: DataBuffer?, length: Int) {
            output.writeSample(
                length,
                data
            )
        }

        /**
         * Example: 2 * 3 + 1 = 7; a null value throws on the !! assertion.
         */
        @JvmStatic
        fun e(value: Float?, factor: Float, offset: Float): Float = value!! * factor + offset

        @JvmStatic
        fun f(value: Int, size: Int, extra: Int): Int =
            zzby.zzw(value) + size + extra

        /**
         * Sums the size l_2.computeUInt32SizeNoTag returns for value with three more counts; f
         * does the same with zzby.zzw and two counts.
         */
        @JvmStatic
        fun g(value: Int, size: Int, extra: Int, more: Int): Int =
            l_2.computeUInt32SizeNoTag(value) + size + extra + more

        /**
         * Folds the text's hash into a running value: for "a" (hash 97), offset 0 and multiplier
         * 31 it returns 3007. Large results wrap around in Int arithmetic.
         */
        @JvmStatic
        fun h(offset: Int, multiplier: Int, text: String): Int =
            (text.hashCode() + offset) * multiplier

        /**
         * Both null checks run before the list is touched, so a null scope or component fails,
         * naming the given parameter, before any element is looked up.
         */
        @JvmStatic
        fun i(scope: Scope?, scopeName: String?, component: Component?, componentName: String?, list: List<*>?): Any? {
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(component, componentName)
            return CollectionHelpers.elementOf(list)
        }

        /**
         * Example: 3, 7, "range " and "-" give "range 3-7"; a null delimiter is appended as
         * "null".
         */
        @JvmStatic
        fun j(start: Int, end: Int, prefix: String, delimiter: String?): String =
            StringBuilder(prefix).append(start).append(delimiter).append(end).toString()

        /**
         * Appends the eval's runtime class name and then line to the caller's builder, so the
         * builder keeps that text after the call; the whole content is returned.
         */
        @JvmStatic
        fun k(
            eval: ValueEval,
            stringBuilder: StringBuilder,
            line: String?
        ): String {
            stringBuilder.append(eval.javaClass.name)
            stringBuilder.append(line)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun l(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

        /**
         * Passes a new empty JsonArray as the fallback value for key.
         */
        @JvmStatic
        fun m(key: String?, json: JsonObject?): JsonArray = JsonUtils.getJSONArray(
            json,
            key,
            JsonArray()
        )

        /**
         * Copies the computed path and the shape's background and fill onto path; q does the same
         * but copies the shape's line instead.
         */
        @JvmStatic
        fun n(path: ExtendPath, result: Path?, shape: AutoShape) {
            path.setPath(result)
            path.setBackgroundAndFill(shape.getBackgroundAndFill())
        }

        /**
         * Logs message followed by suffix under tag; note that the parameter order is suffix,
         * message, tag.
         */
        @JvmStatic
        fun o(suffix: String?, message: String, tag: String?) {
            zzea.zzf(tag, message + suffix)
        }

        /**
         * Appends text to the caller's builder, which stays changed afterwards, and logs the whole
         * accumulated content through the adapter.
         */
        @JvmStatic
        fun p(
            stringBuilder: StringBuilder,
            text: String?,
            googleAdapter: GoogleMediationAdapter
        ) {
            stringBuilder.append(text)
            googleAdapter.log(stringBuilder.toString())
        }

        @JvmStatic
        fun q(path: ExtendPath, result: Path?, shape: AutoShape) {
            path.setPath(result)
            path.setLine(shape.getLine())
        }
    }
}
