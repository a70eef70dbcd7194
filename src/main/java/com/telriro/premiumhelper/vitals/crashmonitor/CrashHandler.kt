/*
 * Serves as the uncaught-exception handler: an AnrMonitorException goes down the ANR path and
 * anything else down the crash path. Each path records to Crashlytics and ends the process,
 * showing CrashDetailsActivity only when the package's process is in the foreground. A native
 * library is loaded once per process; when it loads, each instance posts a once-per-second
 * main-thread heartbeat through updateMainThreadHeartbeat, and native code can call
 * handleNativeCrash with a report. Companion state is shared by all instances: the application
 * context and a show-once flag. stop removes the heartbeat and clears that context, and
 * handleNativeCrash then shows no screen.
 */
package com.telriro.premiumhelper.vitals.crashmonitor

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process

import androidx.core.os.bundleOf

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.vitals.CrashDetailsActivity
import com.telriro.premiumhelper.vitals.anrmonitor.AnrMonitorException

import timber.log.Timber

import kotlin.system.exitProcess

class CrashHandler(
    private val context: Context, 
    private val firebaseCrashlytics: FirebaseCrashlytics
) : Thread.UncaughtExceptionHandler {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One AnrHandler per instance, so its once-only flag covers the ANRs that reach this handler.
     */
    private val anrHandler = AnrHandler(context)
    
    /**
     * Reposts itself every 1000 ms; if the native call throws, the error is logged, the runnable
     * is not reposted, and heartbeats stop.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            try {
                updateMainThreadHeartbeat()
                mainHandler.postDelayed(this, 1000) // Update every second
            } catch (e: Exception) {
                Timber.e(e, "Failed to update heartbeat")
            }
        }
    }

    companion object {
        /**
         * Static because handleNativeCrash is called with no instance; it is set by the
         * constructor and cleared by stop.
         */
        @Volatile private var applicationContext: Context? = null
        /**
         * Set once and never cleared, so showCrashActivity starts the screen at most once per
         * process.
         */
        @Volatile private var isShowingCrashActivity = false
        @Volatile private var isNativeLibraryLoaded = false

        // Load native library
        init {
            // Runs once, when the class is first initialised, so every instance sees the same load
            // result.
            loadNativeLibrary()
        }

        @Synchronized
        private fun setApplicationContext(context: Context?) {
            applicationContext = context
        }

        @Synchronized
        private fun isNativeLibraryLoaded(): Boolean = isNativeLibraryLoaded

        /**
         * Catches Throwable because a missing library raises UnsatisfiedLinkError, which is an
         * Error, not an Exception.
         */
        private fun loadNativeLibrary() {
            try {
                System.loadLibrary("premiumhelper-native-crash")
                isNativeLibraryLoaded = true
                Timber.d("Native crash library loaded")
            } catch (e: Throwable) {
                Timber.e(e, "Failed to load native crash library")
                isNativeLibraryLoaded = false
            }
        }

        /**
         * Checks only the process named exactly as the package; the result is false for a null
         * list, for no match, or for any importance other than IMPORTANCE_FOREGROUND.
         */
        private fun isAppInForeground(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses ?: return false

            val packageName = context.packageName
            return runningAppProcesses.firstOrNull { processInfo ->
                processInfo.processName == packageName
            }?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }

        @Synchronized
        private fun showCrashActivity(
            context: Context,
            reportType: String,
            errorMessage: String,
            throwable: Throwable,
            shouldReport: Boolean = false
        ) {
            // The check and the set happen under the companion's lock, so concurrent callers start
            // the activity only once.
            if (isShowingCrashActivity) return
                isShowingCrashActivity = true

                val intent = Intent(context, CrashDetailsActivity::class.java).apply {
                    putExtra("should_report_firebase", shouldReport)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("error_type", reportType)
                    putExtra("error_message", errorMessage)
                    putExtra("stack_trace", throwable.stackTraceToString())
                }
                context.startActivity(intent)
        }

        /**
         * Gives the activity start posted to the main looper about 2000 ms before the process
         * exits.
         */
        private fun exitAfterDelay() {
            Thread.sleep(2000)
            exitProcess(0)
        }

        @JvmStatic
        fun handleNativeCrash(crashReport: String) {
            try {
                Timber.e("Native crash detected:\n$crashReport")

                // A null context means no handler was built or stop has run; then only the log and
                // the delayed exit happen.
                applicationContext?.let { context ->
                    if (isAppInForeground(context)) {
                        Handler(Looper.getMainLooper()).post {
                            showCrashActivity(
                                context,
                                "native_crash",
                                crashReport,
                                Exception(crashReport),
                                true
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error handling native crash")
            } finally {
                // Use a dedicated thread for exit
                Thread { exitAfterDelay() }.start()
            }
        }
    }

    /**
     * Stores the application context, not the given one, in the shared field, and starts
     * heartbeats only if the native library loaded.
     */
    init {
        try {
            // Set application context for native crash handling
            setApplicationContext(context.applicationContext)

           
            // Start ANR detection
            if (isNativeLibraryLoaded()) {
                mainHandler.post(heartbeatRunnable)
                Timber.d("Started native ANR detection")
            } else {
                Timber.w("Native library not loaded, ANR detection disabled")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize native crash handling")
        }
    }

    /**
     * Only an Exception thrown while handling is caught and recorded; an Error still escapes this
     * method.
     */
    override fun uncaughtException(t: Thread, error: Throwable) {
        try {
            Timber.e("Crash on thread: ${t.name} (${t.id})")

            when (error) {
                is AnrMonitorException -> handleAnr(error)
                else -> handleCrash(error)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error handling crash")
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * In the foreground AnrHandler shows the screen and halts; in the background the ANR is tagged
     * "background_anr", sent, and the process is killed with no screen.
     */
    private fun handleAnr(e: AnrMonitorException) {
        if (isAppInForeground()) {
            anrHandler.handleAnr("anr", e.message ?: "PhANR: Application Not Responding")
        } else {
            firebaseCrashlytics.setCustomKey("error_type", "background_anr")
            firebaseCrashlytics.log("Background ANR: ${e.message}")
            firebaseCrashlytics.recordException(e)
            firebaseCrashlytics.sendUnsentReports()
            Process.killProcess(Process.myPid())
        }
    }

    /**
     * Crashlytics and analytics run before the screen is attempted, and exitProcess(0) follows in
     * both the foreground and the background case.
     */
    private fun handleCrash(throwable: Throwable) {
        logFatalCrash(throwable)
        logAnalyticsEvent(throwable)

        if (isAppInForeground()) {
            showCrashActivity(context, "crash", throwable.message ?: "Unknown crash", throwable)
        } else {
            Timber.e("App crashed in background")
        }
        exitProcess(0)
    }

    private fun isAppInForeground() = isAppInForeground(context)

    private fun logAnalyticsEvent(throwable: Throwable) {
        // Called only from handleCrash, which never receives an AnrMonitorException, so the event
        // name here is "Ph_crash_catch".
        PremiumHelper.get().analytics.sendEvent(getAnalyticsReportType(throwable),
            bundleOf(
                "error_type" to throwable::class.simpleName,
                "error_message" to (throwable.message ?: "Unknown crash"),
                "crash_thread" to Thread.currentThread().name
            )
        )
    }

    private fun getAnalyticsReportType(throwable: Throwable): String {
        return when (throwable) {
            is AnrMonitorException -> "Ph_anr_catch"
            else -> "Ph_crash_catch"
        }
    }

    private fun logFatalCrash(throwable: Throwable) {
        with(firebaseCrashlytics) {
            setCustomKey("Fatal Crash", "Programmatic Crash Triggered")
            setCustomKey("crash_thread", Thread.currentThread().name)
            log("PhCrash: ${throwable.message ?: "Unknown crash"}")
            recordException(throwable)
            // Uploads queued reports now, since the process ends right after this call.
            sendUnsentReports()
        }
    }

    /**
     * Clears the shared context, so a native crash after stop logs and exits but shows no screen.
     */
    @Synchronized
    fun stop() {
        mainHandler.removeCallbacks(heartbeatRunnable)
        setApplicationContext(null)
    }

    /**
     * Backed by the native library; calling it without the library throws UnsatisfiedLinkError, so
     * the heartbeat is posted only after the load check.
     */
    private external fun updateMainThreadHeartbeat()
}
