// Stand-in for the lifecycle library's coroutine scope under the name MultiCallback gives it.
package scopes

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

object Scopes {
    fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
}
