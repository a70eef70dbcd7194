// Stand-in for the premium library's settings: each key is read from the app's resources.
package com.telriro.premiumhelper.configuration

import android.content.Context

import com.telriro.premiumhelper.R

class Configuration(private val context: Context) {

    class Key(val resId: Int)

    fun get(key: Key): String = context.getString(key.resId)

    companion object {
        val SUPPORT_EMAIL = Key(R.string.ph_support_email)
        val SUPPORT_VIP_EMAIL = Key(R.string.ph_support_vip_email)
    }
}
