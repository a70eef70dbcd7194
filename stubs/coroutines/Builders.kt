// Stand-in for the coroutine library's launch builder under the name MultiCallback gives it.
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import premium.PreferenceAction

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object Builders {
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: PreferenceAction, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block.run() }
}
