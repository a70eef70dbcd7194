// Plain stand-in for a media player's type that one of MultiCallback's branches names; no player is part of this app.
package observers

interface ObservableValue {
    interface Observer
}
