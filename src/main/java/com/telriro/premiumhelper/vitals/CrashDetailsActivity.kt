/*
 * Shows a crash screen after the app has failed, can send the failure to Crashlytics, and lets the
 * user close the app, restart it, or relaunch it and email support. The crash handlers in this
 * package start it with the extras "error_type", "error_message" and "should_report_firebase", and
 * reportToFirebase reads those same extras. Back navigation is taken over, so leaving this screen
 * ends the process instead of returning into the failed task.
 */
package com.telriro.premiumhelper.vitals

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.getConfig
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.ContactSupport

import org.koin.core.component.KoinComponent

import timber.log.Timber

import kotlin.system.exitProcess

class CrashDetailsActivity : AppCompatActivity(), RelaunchCoordinator.NoRelaunchActivity, KoinComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash_details)

        // Report to Firebase when the caller asked for it, once: not again when recreated
        if (savedInstanceState == null && intent.getBooleanExtra("should_report_firebase", false)) {
            reportToFirebase()
        }

        // Set up OnBackPressedCallback
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeApp()
            }
        }
        // Registered with this activity as lifecycle owner, so every back press ends the process
        // through closeApp.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        setOnClickListeners()
    }

    /**
     * finishAffinity first removes this task's activities, then exitProcess(0) ends the process so
     * no crashed state lives on.
     */
    private fun closeApp() {
        finishAffinity()
        exitProcess(0)
    }

    /**
     * Unlike closeApp, the process is not ended here; the package's launch intent is started from
     * this same process.
     */
    private fun relaunchApp() {
        finishAffinity()
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
    }

    private fun setOnClickListeners() {
        findViewById<Button>(R.id.reportAProblemButton).setOnClickListener {
            // Both support addresses are read before relaunchApp runs, and the email intent is
            // still sent from this activity after that call.
            val supportMail = getConfig().get(Configuration.SUPPORT_EMAIL)
            val supportVipMail = getConfig().get(Configuration.SUPPORT_VIP_EMAIL)
            relaunchApp()
            PremiumHelper.get().ignoreNextAppStart()
            ContactSupport.sendEmail(this@CrashDetailsActivity, supportMail, supportVipMail)
        }

        findViewById<Button>(R.id.restartAppButton).setOnClickListener {
            relaunchApp()
        }
        findViewById<ImageView>(R.id.closeAppButton).setOnClickListener {
            closeApp()
        }
    }

    private fun reportToFirebase() {
        try {
            // Missing extras fall back to "unknown" and "Unknown error", so a report is still
            // recorded.
            val errorType = intent.getStringExtra("error_type") ?: "unknown"
            val errorMessage = intent.getStringExtra("error_message") ?: "Unknown error"

            with(FirebaseCrashlytics.getInstance()) {
                setCustomKey("error_type", errorType)
                
                // The message is wrapped in a new Throwable, so the recorded stack trace is this
                // method's, not the failing code's.
                recordException(Throwable(errorMessage))
                // Queued reports are pushed at once, since closeApp may end the process soon
                // after.
                sendUnsentReports()
            }
        } catch (e: Exception) {
            // A reporting failure is only logged, so the crash screen still shows.
            Timber.e(e, "Failed to report to Firebase")
        }
    }
}
