/*
 * Collects settings for a rate dialog through two fluent builders and turns them into immutable
 * data objects. A caller first builds a RateBarDialogStyle, because the style is the one value
 * that RateDialogConfiguration.Builder.build() will not default. The outer build() fills in a
 * missing dialog type and mode, and for any type other than THUMBSUP it requires both support
 * addresses and packs them into a SupportEmailContainer. Every setter returns the same builder, so
 * calls chain and a repeated call overwrites the earlier value.
 */
package com.telriro.premiumhelper.ui.rate

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.telriro.premiumhelper.configuration.Configuration

/**
 * The constructor is private, so instances come only from Builder.build(), which guarantees a
 * style and, for non-THUMBSUP types, a non-null emails value.
 */
data class RateDialogConfiguration private constructor(
    val dialogType: Configuration.RateDialogType,
    val dialogMode: RateHelper.RateMode?,
    val dialogStyle: RateBarDialogStyle,
    val emails: SupportEmailContainer?,
    val rateSessionStart: Int? = null,
    val rateDialogLayout: Int? = null) {

    /**
     * Every field starts null, meaning "not set", and build() decides whether each one gets a
     * default, is required or stays null.
     */
    data class Builder(
        private var dialogType: Configuration.RateDialogType? = null,
        private var dialogMode: RateHelper.RateMode? = null,
        private var dialogStyle: RateBarDialogStyle? = null,
        private var supportEmail: String? = null,
        private var supportEmailVip: String? = null,
        private var rateSessionStart: Int? = null,
        private var rateDialogLayout: Int? = null) {

        fun dialogType(dialogType: Configuration.RateDialogType) = this.also {
            this.dialogType = dialogType
        }

        fun dialogMode(dialogMode: RateHelper.RateMode) = this.also {
            this.dialogMode = dialogMode
        }

        fun dialogStyle(dialogStyle: RateBarDialogStyle) = this.also {
            this.dialogStyle = dialogStyle
        }

        fun supportEmail(supportEmail: String) = this.also {
            this.supportEmail = supportEmail
        }

        fun supportEmailVip(supportEmailVip: String) = this.also {
            this.supportEmailVip = supportEmailVip
        }

        fun rateSessionStart(session: Int) = this.also {
            this.rateSessionStart = session
        }

        /**
         * The id is stored as given, and nothing here checks that it refers to an existing layout.
         */
        fun rateDialogLayout(@LayoutRes layoutId: Int) = this.also {
            this.rateDialogLayout = layoutId
        }

        fun build(): RateDialogConfiguration {

            // With only a style set, build() gives THUMBSUP, VALIDATE_INTENT, null emails and null
            // session and layout.
            val rateDialogType = dialogType ?: Configuration.RateDialogType.THUMBSUP
            val rateDialogMode = dialogMode ?: RateHelper.RateMode.VALIDATE_INTENT
            val rateDialogStyle = dialogStyle ?: throw IllegalStateException("Rate dialog style is mandatory")

            // Only non-thumbs-up dialogs need support addresses
            val allEmails = if (rateDialogType == Configuration.RateDialogType.THUMBSUP) {
                null
            } else {
                // The mutable properties are copied to locals so that the isNullOrBlank checks
                // below can smart-cast them to non-null String.
                val support = supportEmail
                val supportVip = supportEmailVip
                // Both addresses must be non-blank, so for example a valid supportEmail with a
                // supportEmailVip of " " still throws.
                if (support.isNullOrBlank() || supportVip.isNullOrBlank()) {
                    throw IllegalStateException("Support emails are mandatory when rate type is : ${rateDialogType.name}")
                }
                SupportEmailContainer(support, supportVip)
            }

            return RateDialogConfiguration(
                rateDialogType,
                rateDialogMode,
                rateDialogStyle,
                allEmails,
                rateSessionStart,
                rateDialogLayout)
        }
    }

    /**
     * The private constructor means styles come only from the nested Builder, where buttonColor is
     * the one required color and the others may stay null.
     */
    data class RateBarDialogStyle private constructor(@ColorInt val buttonColor: Int,
                                  @ColorInt val disabledButtonColor: Int? = null,
                                  @ColorInt val pressedButtonColor: Int? = null,
                                  @ColorInt val backgroundColor: Int? = null,
                                  @ColorInt val textColor: Int? = null,
                                  @ColorInt val buttonTextColor: Int? = null) {

        data class Builder(
            private var buttonColor: Int? = null,
            private var disabledButtonColor: Int? = null,
            private var pressedButtonColor: Int? = null,
            private var backgroundColor: Int? = null,
            private var textColor: Int? = null,
            private var buttonTextColor: Int? = null) {

            fun buttonColor(@ColorInt color: Int) = this.also {
                this.buttonColor = color
            }

            fun disabledButtonColor(@ColorInt color: Int) = this.also {
                this.disabledButtonColor = color
            }

            fun pressedButtonColor(@ColorInt color: Int) = this.also {
                this.pressedButtonColor = color
            }

            fun backgroundColor(@ColorInt color: Int) = this.also {
                this.backgroundColor = color
            }

            fun textColor(@ColorInt color: Int) = this.also {
                this.textColor = color
            }

            fun buttonTextColor(@ColorInt color: Int) = this.also {
                this.buttonTextColor = color
            }

            fun build(): RateBarDialogStyle {
                // Calling build() without first calling buttonColor() throws, even when every
                // other color is set.
                val mainButtonColor = buttonColor ?: throw IllegalStateException("Main button color is mandatory")
                return RateBarDialogStyle(
                    mainButtonColor,
                    disabledButtonColor,
                    pressedButtonColor,
                    backgroundColor,
                    textColor,
                    buttonTextColor)
            }
        }
    }

    /**
     * The public constructor does no blank check, so only instances made by the outer build() are
     * sure to hold non-blank addresses.
     */
    data class SupportEmailContainer(
        val supportEmail: String,
        val vipSupportEmail: String)
}
