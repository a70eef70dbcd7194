// Stand-in for the premium library's entry point (its billing, analytics and ad services are not
// part of this app): it records what the app asks of it, and its premium offer never grants premium.
package com.telriro.premiumhelper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import com.telriro.premiumhelper.configuration.Configuration

class PremiumHelper private constructor() {

    val analytics = Analytics()

    /** True once ignoreNextAppStart has been asked for. */
    @Volatile
    var nextAppStartIgnored = false

    /** The sources of the premium offers shown, oldest first. */
    val premiumOfferSources = mutableListOf<String>()

    fun ignoreNextAppStart() {
        nextAppStartIgnored = true
    }

    /** Shows a plain message naming the source in place of the premium offer. */
    fun showPremiumOffering(activity: Activity, source: String) {
        premiumOfferSources += source
        Toast.makeText(activity, activity.getString(R.string.premium_offer, source), Toast.LENGTH_SHORT).show()
    }

    /** Keeps the events sent, in order. */
    class Analytics {
        val events = mutableListOf<Pair<String, Bundle>>()

        @Synchronized
        fun sendEvent(name: String, params: Bundle) {
            events += name to params
        }
    }

    companion object {
        private val instance = PremiumHelper()

        @JvmStatic
        fun get() = instance
    }
}

/** The library's settings, read from the app's resources. */
fun Context.getConfig() = Configuration(this)
