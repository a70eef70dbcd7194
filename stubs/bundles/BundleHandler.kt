// Plain stand-in for a crash reporter's saved-state callback that MultiCallback implements.
package bundles

import android.os.Bundle

interface BundleHandler {
    fun restoreState(bundle: Bundle)
}
