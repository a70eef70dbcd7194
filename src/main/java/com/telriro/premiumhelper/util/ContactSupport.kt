/*
 * Starts a mail app on a mailto uri, addressed to vipEmail when c_2.b() is true and to email
 * otherwise. With no app for mailto, startActivity throws ActivityNotFoundException.
 */
package com.telriro.premiumhelper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.telriro.premiumhelper.c_2

object ContactSupport {
    /**
     * Opens an email to support: the VIP address for a paying user, the plain one otherwise.
     */
    @JvmStatic
    fun sendEmail(activity: Activity, email: String, vipEmail: String) {
        val address = if (c_2.b()) vipEmail else email
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }
}
