/*
 * Installs a CrashHandler both as the process-wide default uncaught-exception handler and on every
 * thread alive at start, after turning on Crashlytics collection. The previous default handler and
 * each thread's previous handler are saved, so stop can put them back. The per-thread map has weak
 * keys, so threads that finish can be garbage collected. stop also stops the CrashHandler and
 * clears both fields.
 */
package com.telriro.premiumhelper.vitals.crashmonitor

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.premiumhelper.vitals.VitalsMonitor

import java.util.WeakHashMap

import timber.log.Timber

class CrashMonitor(
    val context: Context
) : VitalsMonitor {
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null
    private var crashHandler: CrashHandler? = null
    private val threadHandlers = WeakHashMap<Thread, Thread.UncaughtExceptionHandler?>()

    override fun start() {
        try {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
            
            firebaseCrashlytics.setCustomKey("native_crash_handling", "enabled")
            
            crashHandler = CrashHandler(context, firebaseCrashlytics)
            // Saved before it is replaced, so stop can restore it.
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            
            // Runs after crashHandler is assigned, so each thread receives the new handler and not
            // null.
            setHandlerForAllThreads()
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        } catch (e: Exception) {
            // A setup failure is logged, and the app runs on without a crash handler.
            Timber.e(e, "Failed to setup crash handler")
        }
    }

    override fun stop() {
        Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler)
        // Threads that got the handler at start get their own one back.
        threadHandlers.forEach { (thread, handler) -> thread.uncaughtExceptionHandler = handler }
        threadHandlers.clear()
        crashHandler?.stop()
        mDefaultHandler = null
        crashHandler = null
    }

    private fun setHandlerForAllThreads() {
        // Climbs to the root ThreadGroup so the enumeration covers every group, not only the
        // caller's.
        var rootGroup = Thread.currentThread().threadGroup
        
        while (rootGroup.parent != null) {
            rootGroup = rootGroup.parent
        }

        // activeCount is only an estimate, so the array starts at twice it; for example, 40
        // threads give 80 slots.
        var threadArrayEntries = rootGroup.activeCount() * 2

        while (true) {
            val threadsArray = arrayOfNulls<Thread>(threadArrayEntries)
            val enumerated = rootGroup.enumerate(threadsArray, true)

            // A full array may mean threads were left out, so the size doubles, for example from
            // 80 to 160, until one pass leaves slots empty.
            if (enumerated == threadArrayEntries) {
                // If the array was full, double it for the total number of threads
                threadArrayEntries *= 2
            } else {
                threadsArray.forEach { thread ->
                    thread?.let {
                        try {
                            // Each thread's current handler is saved before it is replaced, so
                            // stop restores that thread's own handler.
                            threadHandlers[it] = it.uncaughtExceptionHandler
                            it.uncaughtExceptionHandler = crashHandler
                        } catch (e: Exception) {
                            // A thread that rejects the change is logged and skipped, and the
                            // others still get the handler.
                            Timber.w(e, "Failed to set handler for thread: ${it.name}")
                        }
                    }
                }
                break
            }
        }
    }

}
