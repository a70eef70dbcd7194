// Plain stand-in for the premium library's action behind a settings entry; the library is not part of this app.
package premium

import android.content.Context

import kotlin.coroutines.Continuation

class PreferenceAction(val context: Context, val continuation: Continuation<Any?>?) {
    suspend fun run() {
    }
}
