// Plain stand-in for a media player's type that one of MultiCallback's branches names; no player is part of this app.
package playerutil

class Listeners {
    fun interface Event<T> {
        fun invoke(listener: T)
    }
}
