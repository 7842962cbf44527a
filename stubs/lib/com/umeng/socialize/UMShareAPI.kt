/*
 * Plain stand-in for Umeng U-Share (com.umeng.socialize), a sign-in service that is not rebuilt here:
 * getPlatformInfo answers at once with an id for this device and platform as both uid and
 * accessToken, so the app's own third-party login runs.
 */
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.umeng.socialize.bean.SHARE_MEDIA

class UMShareAPI private constructor(private val context: Context) {

    fun getPlatformInfo(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        val device = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "device"
        val id = "${platform.name.lowercase()}-$device"
        listener.onStart(platform)
        listener.onComplete(platform, ACTION_INFO, mapOf("uid" to id, "accessToken" to id))
    }

    /**
     * This is empty because no QQ or WeChat app is opened, whereas U-Share needs this call to
     * deliver the result coming back from that app.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    companion object {
        const val ACTION_INFO = 2

        @JvmStatic
        fun get(context: Context) = UMShareAPI(context.applicationContext)
    }
}
