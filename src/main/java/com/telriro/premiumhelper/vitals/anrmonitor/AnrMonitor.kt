/*
 * Wraps an ANRWatchDog so that a detected main-thread stall becomes an AnrMonitorException thrown
 * out of the watchdog's listener, carrying the main thread's stack at that moment. CrashHandler
 * recognises this exception type and takes its ANR path. start sets the listener before it starts
 * the watchdog, and stop detaches the listener and then interrupts the watchdog thread.
 */
package com.telriro.premiumhelper.vitals.anrmonitor

import android.os.Looper

import com.telriro.premiumhelper.vitals.VitalsMonitor
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog

import timber.log.Timber

/**
 * Monitors the app for ANR (Application Not Responding) errors by observing UI thread responsiveness.
 * Provides detailed stack traces when ANRs are detected.
 */
class AnrMonitor(
    private val watchDog: ANRWatchDog
) : VitalsMonitor {
    init {
        // Stalls are reported even while a debugger is attached.
        watchDog.setIgnoreDebugger(true)
    }

    override fun start() {
        watchDog.setANRListener { error: ANRError ->
            try {
                // The stack is sampled from the main looper's thread, not taken from the ANRError;
                // index 0 is the innermost frame, and "Unknown" is used when the array is empty.
                val thread = Looper.getMainLooper().thread
                val stackTrace = thread.stackTrace
                val responseClass = stackTrace.getOrNull(0)?.className
                val responseMethod = stackTrace.getOrNull(0)?.methodName
                val state = thread.state

                throw AnrMonitorException(
                    """
                        |PhANR Detected:
                        |Class: ${responseClass ?: "Unknown"}
                        |Method: ${responseMethod ?: "Unknown"}
                        |Duration: ${error.duration}ms
                        |Thread State: $state
                        |Thread Info: $thread
                        |""".trimMargin(),
                    stackTrace
                )
            } catch (e: Exception) {
                // Logged and rethrown, so the exception still leaves the listener.
                Timber.e(e, "Failed to handle ANR")
                throw e
            }
        }
        watchDog.start()
    }

    override fun stop() {
        // The listener is cleared before the interrupt, so a stall detected during shutdown throws
        // nothing.
        watchDog.setANRListener(null)
        watchDog.interrupt()
    }

    companion object {
        const val DEFAULT_ANR_TIMEOUT = 3900
    }
}
