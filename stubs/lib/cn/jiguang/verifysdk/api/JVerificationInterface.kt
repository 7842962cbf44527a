/*
 * Plain stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk), a sign-in service
 * that is not rebuilt here: it always finds one-key login available and answers code 6000 with a
 * token for this device, so the app's own login code runs.
 */
package cn.jiguang.verifysdk.api

import android.content.Context
import android.provider.Settings

abstract class AuthPageEventListener {
    abstract fun onEvent(cmd: Int, msg: String)
}

fun interface VerifyListener {
    fun onResult(code: Int, content: String, operator: String)
}

class JVerifyUIConfig

/** This stand-in shows no authorisation page, so the page settings change nothing. */
class LoginSettings {
    fun setAutoFinish(autoFinish: Boolean) {
    }

    fun setTimeout(timeout: Int) {
    }

    fun setAuthPageEventListener(listener: AuthPageEventListener) {
    }
}

object JVerificationInterface {
    @JvmStatic
    fun checkVerifyEnable(context: Context) = true

    @JvmStatic
    fun setCustomUIWithConfig(config: JVerifyUIConfig) {
    }

    @JvmStatic
    fun loginAuth(context: Context, settings: LoginSettings, listener: VerifyListener) {
        val device = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "device"
        // The listener runs at once on the calling thread, before loginAuth returns, whereas the
        // SDK answers later, after its own authorisation page.
        listener.onResult(6000, "jv-$device", "CM")
    }
}
