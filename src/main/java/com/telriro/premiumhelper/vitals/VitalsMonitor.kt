/*
 * Declares the start and stop pair that a monitor implements; nothing here fixes state or call
 * order.
 */
package com.telriro.premiumhelper.vitals

/**
 * Something that watches the app's health between start and stop.
 */
interface VitalsMonitor {
    fun start()

    fun stop()
}
