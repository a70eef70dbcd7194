// Plain stand-in for a media player's type that one of MultiCallback's branches names; no player is part of this app.
package player

class PlayerError(message: String?) : Exception(message)

class PlayerState(val error: PlayerError)

class DeviceDetails

interface MediaPlayerApi {
    interface Listener {
        fun onPlayerError(error: PlayerError)

        fun onDeviceInfoChanged(details: DeviceDetails)
    }
}

interface PlayerCore {
    interface StateListener
}
