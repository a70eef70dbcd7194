/*
 * Adapts one target object to many callback roles: each override casts target to the type its role
 * needs and forwards the call, so an instance only works for the callbacks that match the object
 * it was built with. The type code is read only in invoke, where one method serves several player
 * events. Two methods do their own work. onActivityResult turns a picked document URI into a file
 * path for PdfToImagesActivity and enables conversion. timeUsToTargetTime converts a microsecond
 * position into a clamped sample index.
 */
package app.callbacks

import app.adapter.StorageAdapter
import app.adapter.ToolAdapter
import analytics.PlayerAnalyticsListener
import bundles.BundleHandler
import coroutines.Builders
import crashreports.AnalyticsProxy
import dispatch.FileLoader
import events.UpdateSource
import extractor.BinarySeeker
import extractor.StreamInfo
import loading.LoadTask
import observers.ObservableValue
import paths.PathUtils
import player.DeviceDetails
import player.MediaPlayerApi
import player.PlayerCore
import player.PlayerError
import player.PlayerState
import playerutil.Listeners
import playerutil.MathUtils
import premium.PreferenceAction
import scopes.Scopes

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.document.viewer.doc.reader.activity.FolderWiseFileActivity
import com.document.viewer.doc.reader.activity.PdfToImagesActivity
import com.yandex.mobile.ads.impl.oj

import java.util.ArrayList

/**
 * One object serving several listener types; [type] picks the branch in methods
 * that more than one listener type shares.
 */
class MultiCallback(@JvmField val target: Any?, val type: Int) : Preference.OnPreferenceClickListener,
    LoadTask.Callback,
    UpdateSource.Listener,
    BundleHandler,
    oj.a_2,
    ObservableValue.Observer,
    Listeners.Event<Any?>,
    PlayerCore.StateListener,
    BinarySeeker.TimeConverter,
    FileLoader.Listener,
    ActivityResultCallback<Any?>,
    ToolAdapter.Callback,
    StorageAdapter.Callback {

    /**
     * Stores the error as target with type 9, which is neither 6 nor 8, so invoke takes its else
     * branch and hands the error to a PlayerAnalyticsListener; the event info is dropped.
     */
    constructor(ignored: PlayerAnalyticsListener.EventInfo, error: PlayerError) : this(error, 9)

    override fun a(bytesDone: Long, bytesTotal: Long, bytesChunk: Long) {
        // Passes the three counts unchanged, with target, to a static helper on target's own
        // class; any other target type throws ClassCastException here.
        com.monetization.ads.exo.offline.e_2.a(
            target as com.monetization.ads.exo.offline.e_2,
            bytesDone,
            bytesTotal,
            bytesChunk
        )
    }

    /**
     * The whole updated list goes to showFiles; target must be a FolderWiseFileActivity.
     */
    override fun onListUpdated(data: ArrayList<*>) {
        (target as FolderWiseFileActivity).showFiles(data)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        com.telriro.premiumhelper.c_2.a()
        (context as? AppCompatActivity)?.let {
            // Launches only when the context is an AppCompatActivity, because the coroutine runs
            // in that activity's lifecycle scope; for any other context only the preceding call
            // runs.
            Builders.launch(
                Scopes.lifecycleScope(it), null, null,
                PreferenceAction(context, null), 3
            )
        }
        // The click is reported as handled in every case, including when nothing was launched.
        return true
    }

    override fun restoreState(bundle: Bundle) {
        val ctx = target as AnalyticsProxy
        // Restoring state is delegated to the handler held by the AnalyticsProxy target.
        ctx.handler.restoreState(bundle)
    }

    override fun invoke(listener: Any?) {
        // Code 6 reads the error from a PlayerState target, code 8 passes a DeviceDetails target,
        // and every other code treats target itself as a PlayerError for an analytics listener.
        when (this.type) {
            6 -> (listener as MediaPlayerApi.Listener).onPlayerError((target as PlayerState).error)
            8 -> (listener as MediaPlayerApi.Listener).onDeviceInfoChanged(target as DeviceDetails)
            else -> (listener as PlayerAnalyticsListener).onPlayerError(target as PlayerError)
        }
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val ctx = this.target as PdfToImagesActivity
        // Cancelled results and results without an intent or a document leave the activity
        // unchanged.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val intent = activityResult.data
            if (intent?.data != null) {
                ctx.selectedUri = intent.data

                // Non-null here, because the check above passed.
                val uri = intent.data
                var path: String? = null
                // URIs from the two docs storage authorities skip the DocumentsContract branch, so
                // their path stays null.
                val isGoogleDriveDoc =
                    "com.google.android.apps.docs.storage" == uri.authority ||
                        "com.google.android.apps.docs.storage.legacy" == uri.authority
                if (!isGoogleDriveDoc && DocumentsContract.isDocumentUri(
                        ctx,
                        uri
                    )
                ) {
                    if ("com.android.externalstorage.documents" == uri.authority) {
                        // For example, "primary:Download/a.pdf" maps to "<external storage
                        // dir>/Download/a.pdf", and "1234-5678:Docs/a.pdf" maps to
                        // "/storage/1234-5678/Docs/a.pdf".
                        val documentId: String = DocumentsContract.getDocumentId(uri)
                        // Same parts as Java's split: trailing empty parts are dropped
                        val parts = documentId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        path = if ("primary".equals(parts[0], ignoreCase = true)) {
                            // An id with no colon, such as "primary", yields one part and maps to
                            // the storage root with a trailing slash.
                            if (parts.size > 1) {
                                "${Environment.getExternalStorageDirectory()}/${parts[1]}"
                            } else {
                                "${Environment.getExternalStorageDirectory()}/"
                            }
                        } else {
                            "/storage/${documentId.replace(":", "/")}"
                        }
                    } else if (uri.toString().contains("com.android.providers.downloads.documents/document/raw")) {
                        // The raw downloads form is matched on the whole URI string before the
                        // plain authority test below, so it reaches PathUtils with true, while
                        // other downloads documents get false.
                        path = PathUtils.getPath(
                            ctx,
                            uri,
                            true
                        )
                    } else if ("com.android.providers.downloads.documents" == uri.authority) {
                        path = PathUtils.getPath(
                            ctx,
                            uri,
                            false
                        )
                    }
                }
                // Any other document authority, and any URI that is not a document URI, leaves
                // path null here.
                ctx.selectedPath = path
                // The views are hidden and conversion is enabled even when the path is null.
                ctx.placeholderView.visibility = View.GONE
                ctx.messageView.visibility = View.GONE
                ctx.warningView.visibility = View.GONE
                ctx.convertButton.isEnabled = true
            }
        }
    }

    override fun timeUsToTargetTime(positionUs: Long): Long {
        val source = target as StreamInfo
        // Multiplying before dividing keeps sub-second precision: 1,500,000 us at 44,100 Hz gives
        // 66,150, which with totalSamples 50,000 is clamped to 49,999; negative positions clamp to
        // 0.
        return MathUtils.clamp(positionUs * source.sampleRate / 1000000L, 0L, source.totalSamples - 1L)
    }

}
