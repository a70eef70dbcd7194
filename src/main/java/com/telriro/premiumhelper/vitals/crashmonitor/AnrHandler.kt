/*
 * Passes an ANR to the crash screen: it starts CrashDetailsActivity in a fresh task with the error
 * extras and reporting turned on, then halts the process at once. An atomic flag lets only the
 * first call through, and later or concurrent calls return with no effect. Both the success and
 * the failure paths end in Runtime.halt, which runs no shutdown hooks.
 */
package com.telriro.premiumhelper.vitals.crashmonitor

import android.content.Context
import android.content.Intent

import com.telriro.premiumhelper.vitals.CrashDetailsActivity

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

class AnrHandler(
    private val context: Context,
) {
    
    private val isHandlingAnr = AtomicBoolean(false)

    fun handleAnr(errorType: String, message: String) {
        // The flag is never reset, so one handler instance acts at most once.
        if (!isHandlingAnr.compareAndSet(false, true)) return
        try {
            val intent = Intent(context, CrashDetailsActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
                putExtra("error_type", errorType)
                putExtra("error_message", message)
                putExtra("should_report_firebase", true)
            }

            context.startActivity(intent)
            // halt skips shutdown hooks and finalizers; the crash screen depends on the activity
            // start requested just before.
            Runtime.getRuntime().halt(0)
        } catch (e: Exception) {
            Timber.tag("AnrHandler").e(e, "Failed to handle ANR")
            Runtime.getRuntime().halt(0)
        }
    }
}
