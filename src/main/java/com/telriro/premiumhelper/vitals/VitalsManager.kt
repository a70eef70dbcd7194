/*
 * Forwards start and stop to each given monitor in the order they were passed.
 */
package com.telriro.premiumhelper.vitals

class VitalsManager(private vararg val monitors: VitalsMonitor) : VitalsMonitor {
    override fun start() {
        monitors.forEach { it.start() }
    }

    override fun stop() {
        monitors.forEach { it.stop() }
    }
}
