/*
 * Describes three ways of placing ads in a list: every N items, one per page, or at given
 * positions. Each variant reports a numeric type code from the companion.
 */
package com.telriro.premiumhelper.ui.phadsadapter

sealed class AdMode {

    companion object {
        /**
         * Each variant's type returns one of these distinct codes.
         */
        val TYPE_INTERVAL = 0
        val TYPE_ONE_AD_PER_PAGE = 1
        val TYPE_FIXED_POSITIONS = 2
    }

    data class INTERVAL(val interval: Int): AdMode() {
        override val type: Int
            get() = TYPE_INTERVAL
    }

    data class ONE_AD_PER_PAGE(val enabled: Boolean = true): AdMode() {
        override val type: Int
            get() = TYPE_ONE_AD_PER_PAGE
    }

    /**
     * Positions are a set, so repeated positions collapse into one.
     */
    data class FIXED_POSITIONS(val listOfAdPositions: Set<Int>): AdMode() {
        override val type: Int
            get() = TYPE_FIXED_POSITIONS
    }

    abstract val type: Int
}
