// Plain stand-in for an ad SDK's download task that MultiCallback reports progress to.
package com.monetization.ads.exo.offline

class e_2 {
    var bytesDone = 0L
    var bytesTotal = 0L

    companion object {
        @JvmStatic
        fun a(task: e_2, bytesDone: Long, bytesTotal: Long, bytesChunk: Long) {
            task.bytesDone = bytesDone
            task.bytesTotal = bytesTotal
        }
    }
}
