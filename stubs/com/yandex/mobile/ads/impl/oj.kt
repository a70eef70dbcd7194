// Plain stand-in for an ad SDK's download-progress callback type that MultiCallback implements.
package com.yandex.mobile.ads.impl

class oj {
    interface a_2 {
        fun a(bytesDone: Long, bytesTotal: Long, bytesChunk: Long)
    }
}
