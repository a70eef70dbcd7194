// Stand-in for Firebase Crashlytics, which no registry here serves: it keeps the custom keys, log
// lines and recorded exceptions in memory, and counts what sendUnsentReports would upload.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    val customKeys = linkedMapOf<String, String>()
    val logs = mutableListOf<String>()
    val recordedExceptions = mutableListOf<Throwable>()
    var collectionEnabled = false
        private set
    var sentReports = 0
        private set

    @Synchronized
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    @Synchronized
    fun log(message: String) {
        logs += message
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    /**
     * This only counts the recorded exceptions; nothing is sent or cleared, unlike Crashlytics,
     * which uploads the queued reports.
     */
    @Synchronized
    fun sendUnsentReports() {
        sentReports = recordedExceptions.size
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
