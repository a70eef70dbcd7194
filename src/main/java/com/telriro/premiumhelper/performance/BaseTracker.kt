/*
 * Runs performance event sends only when the SEND_PERFORMANCE_EVENTS setting is on; subclasses
 * pass their send code to sendEvent.
 */
package com.telriro.premiumhelper.performance

import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration

open class BaseTracker {

    fun sendEvent(doSendEvent: () -> Unit) {
        if (isEnabled()) {
            doSendEvent()
        }
    }

    private fun isEnabled(): Boolean {
        // Read on each call rather than cached.
        return PremiumHelper.getInstance().config.get(Configuration.SEND_PERFORMANCE_EVENTS)
    }
}
