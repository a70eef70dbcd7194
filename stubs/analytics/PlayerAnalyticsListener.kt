// Plain stand-in for a media player's type that one of MultiCallback's branches names; no player is part of this app.
package analytics

import player.PlayerError

interface PlayerAnalyticsListener {
    fun onPlayerError(error: PlayerError)

    class EventInfo
}
