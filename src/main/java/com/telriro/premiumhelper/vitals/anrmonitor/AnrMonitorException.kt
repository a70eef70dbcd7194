/*
 * Throwable whose stack trace is replaced by the given array, such as a sampled thread stack.
 */
package com.telriro.premiumhelper.vitals.anrmonitor

class AnrMonitorException(
    title: String,
    stacktrace: Array<StackTraceElement>
) : Throwable(title) {
    init {
        stackTrace = stacktrace
    }
}
