/*
 * Holds a single marker interface, with no members, that a screen implements to be left out of
 * relaunching.
 */
package com.telriro.premiumhelper.ui.relaunch

object RelaunchCoordinator {
    /**
     * Marks a screen after which the app is not to be relaunched.
     */
    interface NoRelaunchActivity
}
