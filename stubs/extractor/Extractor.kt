// Plain stand-in for a media player's type that one of MultiCallback's branches names; no player is part of this app.
package extractor

interface BinarySeeker {
    fun interface TimeConverter {
        fun timeUsToTargetTime(positionUs: Long): Long
    }
}

class StreamInfo(val sampleRate: Int, val totalSamples: Long)
