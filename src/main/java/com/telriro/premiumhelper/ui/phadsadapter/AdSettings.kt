/*
 * Turns an AdMode into flat fields that code in the same module reads. Only the field that matches
 * the variant is set, and the other two keep their defaults. Invalid values are logged instead of
 * thrown, so construction always succeeds.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import timber.log.Timber

class AdSettings(
    val adType: PhAdsAdapter.AdType,
    val adMode: AdMode
) {

    /**
     * Defaults mean no fixed positions, no interval and not one ad per screen.
     */
    internal var fixedAdPositions: Set<Int> = emptySet()
    internal var repeatInterval: Int = 0
    internal var oneAdPerScreen: Boolean = false

    init {
        when (adMode) {
            is AdMode.INTERVAL -> {
                // Zero or negative intervals only log an error: INTERVAL(5) sets repeatInterval to
                // 5, but INTERVAL(0) leaves it at 0.
                if (adMode.interval > 0)
                    repeatInterval = adMode.interval
                else
                    Timber.e("AdSettings: adModeValue must be integer in AdDisplayType.INTERVAL")
            }
            is AdMode.ONE_AD_PER_PAGE -> {
                // ONE_AD_PER_PAGE(false) only logs an error, so oneAdPerScreen stays false.
                if (adMode.enabled)
                    oneAdPerScreen = true
                else
                    Timber.e("AdSettings: adModeValue must be enabled in AdDisplayType.ONE_AD_PER_SCREEN")
            }
            is AdMode.FIXED_POSITIONS -> {
                try {
                    fixedAdPositions = adMode.listOfAdPositions
                } catch (e: Exception) {
                    e.printStackTrace()
                    Timber.e("AdSettings: adModeValue must be Set<Int> in AdDisplayType.FIXED_POSITIONS")
                }
            }
        }
    }
}
