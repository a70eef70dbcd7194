// Plain stand-in for a crash reporter's proxy that hands saved state on to its handler.
package crashreports

import bundles.BundleHandler

class AnalyticsProxy(val handler: BundleHandler)
