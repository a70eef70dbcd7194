// Plain stand-in for a media player's type that one of MultiCallback's branches names; no player is part of this app.
package loading

interface LoadTask {
    interface Callback
}
