/*
 * Adapts one target to many callback roles, casting target per method, with type choosing the
 * branch only in then and invoke. The largest member, initCrashlytics, builds the Crashlytics core
 * from the component container. It resolves its dependencies, gathers app and device metadata and
 * derives an instance id by hashing sorted build identifiers. It then either applies cached
 * settings or chains a settings fetch behind the data-collection tasks, and schedules the core's
 * startup work on the startup executor. The other members handle pull-to-refresh reloading, an
 * account-deletion fragment result, remote config activation, preference clicks, player events and
 * a few plain forwards.
 */
package app.callbacks

import cache.SettingsCache
import common.AppInfo
import common.CollectionArbiter
import common.CrashCore
import common.InstallIds
import common.InstallSource
import common.ResourceUtils
import common.TaskUtils
import common.ThreadPools
import components.Container
import components.Factory
import config.ConfigKeys
import configs.ConfigContainer
import connector.AnalyticsConnector
import core.AppInstance
import crashcore.Logger
import crashcore.NativeComponent
import crashcore.NativeComponentProxy
import crashcore.PlatformInfo
import crashreports.AnalyticsProxy
import crashreports.CrashReporter
import crashreports.ErrorLogger
import crashreports.StartupTask
import dispatch.FileLoaderThread
import app.dispatch.NetworkUtils
import events.ResultSource
import handlers.DeferredHandler
import installations.InstallationsApi
import media.SourceGroup
import messaging.ForwardingContinuation
import messaging.WakeLocks
import network.SettingsSpiCall
import player.MediaPlayerApi
import player.PlayerState
import player.TrackMetadata
import playerutil.Listeners
import remoteconfig.ActivateContinuation
import remoteconfig.RemoteConfig
import settings.CachePolicy
import settings.FetchContinuation
import settings.SettingsManager
import settings.SettingsParser
import settings.SettingsQuery
import storage.FileStore
import text.Strings
import ui.FilesFragment
import video.VideoDimensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display

import androidx.fragment.app.F_2
import androidx.lifecycle.w_2
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.i.k_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.m_2
import com.document.viewer.doc.reader.activity.FolderWiseFileActivity
import com.document.viewer.doc.reader.activity.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.CrashlyticsRegistrar

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * One object serving several listener types; [type] picks the branch in methods
 * that more than one listener type shares.
 */
class StartupCallback(val target: Any?, val type: Int) : Preference.OnPreferenceClickListener,
    OnCompleteListener<Any?>, F_2, SuccessContinuation<Any?, Any?>, ResultSource.Listener,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    SourceGroup.Callback, Factory, p_2.a_2<Any?>, i_2.a_2,
    m_2.b_2.a_2, Listeners.Event<Any?>, w_2<Any?>, SwipeRefreshLayout.OnRefreshListener {


    override fun onRefresh() {
        val fragment = this.target as FilesFragment
        // Without a network no loader is started, so the refresh indicator has to be cleared in
        // this branch or it would keep spinning.
        if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
            // Any running loader is interrupted and its reference dropped, so the fragment keeps a
            // handle only to the thread started below.
            fragment.loaderThread?.let {
                it.interrupt()
                fragment.loaderThread = null
            }
            // 0 is View.VISIBLE.
            fragment.progressView?.setVisibility(0)
            fragment.loaderThread =
                FileLoaderThread(fragment.activity!!.applicationContext, fragment)
            fragment.loaderThread?.start()
        } else {
            (fragment.activity as MainActivity?)?.showNoInternetMessage()
            fragment.swipeRefreshLayout.isRefreshing = false
        }
    }


    /**
     * Returns null when package info cannot be read; otherwise returns a CrashReporter wrapping
     * the assembled core.
     */
    override fun initCrashlytics(container: Container): Any? {
        target as CrashlyticsRegistrar
        val app = container.get(AppInstance::class.java)
        val nativeComponent = container.getDeferred(NativeComponent::class.java)
        val analyticsConnector = container.getDeferred(AnalyticsConnector::class.java)
        val installations = container.get(InstallationsApi::class.java)

        // Checked again before each read of app state (context here, options below).
        app.checkActive()
        val context = app.context
        val packageName = context.packageName

        val logger = Logger.instance
        val message = com.applovin.exoplayer2.j.m_2.m("Initializing Firebase Crashlytics 18.3.1 for ", packageName)
        // Level 4 is Log.INFO, so the init message is written only when info logging is enabled.
        if (logger.isLoggable(4)) {
            Log.i("FirebaseCrashlytics", message, null)
        }

        val fileStore = FileStore(context)
        val arbiter = CollectionArbiter(app)
        val idManager = InstallIds(context, packageName, installations, arbiter)
        val nativeProxy = NativeComponentProxy(nativeComponent)
        val analyticsProxy = AnalyticsProxy(analyticsConnector)

        // Handled exceptions get their own executor, separate from the startup executor created
        // below.
        val exceptionExecutor = ThreadPools.newSingleThread("Crashlytics Exception Handler")
        val core = CrashCore(
            app, idManager, nativeProxy, arbiter,
            DeferredHandler(analyticsProxy, 3), MultiCallback(analyticsProxy, 3), fileStore, exceptionExecutor
        )
        app.checkActive()
        val appId = app.options.appId
        // The newer mapping-file resource name is tried first and the legacy build id name second;
        // a lookup result of 0 means the resource is absent, giving a null id.
        var mappingResId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (mappingResId == 0) {
            mappingResId = ResourceUtils.getResourceId(context, "com.crashlytics.android.build_id", "string")
        }
        val mappingFileId: String? = if (mappingResId != 0) context.resources.getString(mappingResId) else null
        logger.debug("Mapping file ID is: $mappingFileId")
        val platformInfo = PlatformInfo(context)
        val installerPackageName: String?
        val appData: AppInfo
        val versionName: String
        val versionCode: String
        // A NameNotFoundException aborts with null, so no settings fetch or startup task is
        // scheduled.
        try {
            val appPackageName = context.packageName
            installerPackageName = idManager.getInstallerPackageName()
            val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
            versionCode = packageInfo.versionCode.toString()
            val name = packageInfo.versionName
            // A null versionName is reported as "0.0"; the same value feeds appData, the instance
            // id and the settings query.
            versionName = if (name == null) "0.0" else name
            appData = AppInfo(
                appId,
                mappingFileId,
                installerPackageName,
                appPackageName,
                versionCode,
                versionName,
                platformInfo
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("FirebaseCrashlytics", "Error retrieving app package info.", e)
            return null
        }
        logger.verbose("Installer package name is: $installerPackageName")
        val startupExecutor = ThreadPools.newSingleThread("com.google.firebase.crashlytics.startup")
        val requestFactory = com.telriro.premiumhelper.util.m_2(17)
        val installerName = idManager.getInstallerPackageName()
        val timeProvider = com.google.android.play.core.appupdate.d_2()
        val parser = SettingsParser(timeProvider)
        val settingsCache = SettingsCache(fileStore)
        val locale = Locale.US
        val url = Strings.concat(
            "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/",
            appId,
            "/settings"
        )
        val spiCall = SettingsSpiCall(url, requestFactory)
        val manufacturer = Build.MANUFACTURER
        val idFilter = InstallIds.idFilter
        // Manufacturer and model each lose their idFilter matches and are joined with a slash; the
        // OS build and release strings below are filtered the same way.
        val deviceModel = com.applovin.exoplayer2.drm.A_2.h(
            manufacturer.replace(idFilter.toRegex(), ""), "/", Build.MODEL.replace(idFilter.toRegex(), "")
        )
        val osBuildVersion = Build.VERSION.INCREMENTAL.replace(idFilter.toRegex(), "")
        val osDisplayVersion = Build.VERSION.RELEASE.replace(idFilter.toRegex(), "")
        var buildResId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (buildResId == 0) {
            buildResId = ResourceUtils.getResourceId(context, "com.crashlytics.android.build_id", "string")
        }
        val buildId: String? = if (buildResId != 0) context.resources.getString(buildResId) else null
        val ids = arrayOf(buildId, appId, versionName, versionCode)
        val list = ArrayList<String>()
        // Null ids are skipped and each remaining id loses its hyphens and is lowercased; sorting
        // makes the hash independent of array order, e.g. "1:AB-CD" and "7" become "1:abcd" and
        // "7", joined as "1:abcd7".
        for (i in 0 until 4) {
            val id = ids[i]
            if (id != null) {
                list.add(id.replace("-", "").lowercase(Locale.US))
            }
        }
        Collections.sort(list)
        val builder = StringBuilder()
        for (id in list) {
            builder.append(id)
        }
        val joinedIds = builder.toString()
        // If every id is null the joined string is empty, and the instance id is null rather than
        // a hash of nothing.
        val instanceId = if (joinedIds.length > 0) ResourceUtils.sha1(joinedIds) else null
        val deliveryId = InstallSource.determineFrom(installerName).id
        val request = SettingsQuery(
            appId, deviceModel, osBuildVersion, osDisplayVersion, idManager,
            instanceId, versionName, versionCode, deliveryId
        )
        val controller = SettingsManager(context, request, timeProvider, parser, settingsCache, spiCall, arbiter)
        val cachePolicy = CachePolicy.USE_CACHE
        // A changed instance id means cached settings may not be used as they are
        val isNewInstance = !controller.context.getSharedPreferences("com.google.firebase.crashlytics", 0)
            .getString("existing_instance_identifier", "").equals(controller.request.instanceId)
        val pendingSettings = controller.pendingSettings
        val currentSettings = controller.currentSettings
        // USE_CACHE settings are read only when the stored instance id matches; on a hit, current
        // and pending settings are filled and an already-finished task stands in for the fetch.
        val cached = if (!isNewInstance) controller.getCachedSettings(cachePolicy) else null
        val task: Task<*>
        if (cached != null) {
            currentSettings.set(cached)
            pendingSettings.get().trySetResult(cached)
            task = Tasks.forResult<Any?>(null)
        } else {
            // On a miss, settings kept past expiry are still applied as interim values while a
            // fresh fetch is chained below.
            val fallback = controller.getCachedSettings(CachePolicy.IGNORE_CACHE_EXPIRATION)
            if (fallback != null) {
                currentSettings.set(fallback)
                pendingSettings.get().trySetResult(fallback)
            }
            val dataCollection = controller.arbiter
            val approvalTask = dataCollection.approvalSource.task
            val enabledTask = synchronized(dataCollection.taskLock) {
                dataCollection.enabledSource.task
            }
            val directExecutor = TaskUtils.directExecutor
            // Completes with whichever of the two tasks finishes first
            val source = TaskCompletionSource<Any?>()
            val raceContinuation = ForwardingContinuation(source, 6)
            // Both tasks feed the same continuation on the startup executor, so the source's task
            // finishes when the first of them does.
            approvalTask.continueWith(startupExecutor, raceContinuation)
            enabledTask.continueWith(startupExecutor, raceContinuation)
            // The fetch starts only after that first task succeeds, and it runs on the startup
            // executor.
            task = source.task.onSuccessTask(startupExecutor, FetchContinuation(controller))
        }
        // Failures of whichever task was chosen above reach the error logger.
        task.continueWith(startupExecutor, ErrorLogger())
        // The onPreExecute result is passed to StartupTask, which is queued on the same startup
        // executor as the settings chain.
        val finished = core.onPreExecute(appData, controller)
        Tasks.call(startupExecutor, StartupTask(finished, core, controller))
        val crashReporter = CrashReporter(core)
        return crashReporter
    }

    override fun d(bundle: Bundle, requestKey: String) {
        val action = this.target as () -> Any?
        if (requestKey.equals("REQUEST_ACCOUNT_DELETE") && bundle.getInt("RESULT") == 13627834) {
            action()
        }
    }

    override fun e(value: Any?) {
        val list = value as ArrayList<*>?
        val companion = FolderWiseFileActivity.r
        val ctx = target as FolderWiseFileActivity
        // A null list is ignored and leaves the activity's files as they were.
        if (list != null) {
            ctx.updateFiles(list)
        }
    }

    override fun then(value: Any?): Task<Any?> {
        val source = this.target
        // Type 3 waits for both the fetched and the activated config caches before activating;
        // every other type ignores value and returns target as an already-completed task.
        when (this.type) {
            3 -> {
                val remoteConfig = source as RemoteConfig
                val fetchedTask: Task<ConfigContainer> = remoteConfig.fetchedConfigsCache.get()
                val activatedTask: Task<ConfigContainer> = remoteConfig.activatedConfigsCache.get()
                // whenAllComplete finishes even when one cache read fails, so ActivateContinuation
                // sees both outcomes.
                val allTask = Tasks.whenAllComplete(fetchedTask, activatedTask)
                val continuation = ActivateContinuation(0, remoteConfig, fetchedTask, activatedTask)
                return allTask.continueWithTask(remoteConfig.executor, continuation) as Task<Any?>
            }
            else -> {
                return Tasks.forResult<Any?>(source as com.google.firebase.remoteconfig.internal.a_2.a_3)
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        com.telriro.premiumhelper.c_2.a()
        (context as? Activity)?.let {
            // The activity and the PAGE_URL config value go to a helper; a non-Activity context
            // skips it, and the click still counts as handled.
            com.telriro.premiumhelper.util.x_2.n(
                it,
                com.telriro.premiumhelper.d_2.a_2.a().i.h(ConfigKeys.PAGE_URL)
            )
        }

        return true
    }

    override fun invoke(listener: Any?) {
        // Code 9 passes target and listener to a static helper, 12 reports TrackMetadata, 13 the
        // PlayerState's suppression reason, and any other code treats target as VideoDimensions.
        when (this.type) {
            9 -> com.applovin.exoplayer2.a.a_2.M(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                listener as com.applovin.exoplayer2.a.b_2
            )
            12 -> (listener as MediaPlayerApi.Listener)
                .onMediaMetadataChanged(target as TrackMetadata)
            13 -> (listener as MediaPlayerApi.Listener).onPlaybackSuppressionReasonChanged(
                (target as PlayerState).suppressionReason
            )
            else -> (listener as MediaPlayerApi.Listener).onVideoSizeChanged(target as VideoDimensions)
        }
    }

    override fun onDefaultDisplayChanged(display: Display) {
        // Forwards the new display to a static helper on target's class.
        m_2.a(target as m_2, display)
    }

    override fun onComplete(task: Task<Any?>) {
        // Releases the wake lock tied to the target Intent whether the task succeeded or failed.
        WakeLocks.release(target as Intent)
    }

    override fun releaseOutputBuffer(event: i_2) {
        // Forwards the event, cast to k_2, with target to a static helper.
        com.applovin.exoplayer2.i.c_2.a(target as com.applovin.exoplayer2.i.c_2, event as k_2)
    }
}
