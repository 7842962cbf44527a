/*
 * Reads and writes the login state through SharedPreferences and reads the login switches through
 * GlobalConsts. post reads userId and token from here on every call, so a saveUser changes what
 * the next request sends.
 */
package com.gushenge.core.dao

import android.content.Context
import com.gushenge.core.BaseApp
import com.gushenge.core.beans.UserInfo

/**
 * The login switches and the stored user. The user lives in the "users_info" preferences, which
 * the account-selling screens read too; a user is logged in while userId is set.
 */
object AppConfig {
    /**
     * This is a getter, so every call fetches the preferences afresh; it needs BaseApp.onCreate to
     * have set the context first.
     */
    private val user get() = BaseApp.context.getSharedPreferences("users_info", Context.MODE_PRIVATE)

    /**
     * String.toBoolean makes "true" in any letter case true and anything else false.
     */
    fun isOneKeyEnabled() = GlobalConsts.setting("one_key_login").toBoolean()

    fun isQqEnabled() = GlobalConsts.setting("qq_login").toBoolean()

    fun isWxEnabled() = GlobalConsts.setting("wx_login").toBoolean()

    fun getAccount() = user.getString("account", "")!!

    /** The last password refills the login form only while the app runs: it is never written to storage. */
    private var password = ""

    fun getPassword() = password

    fun saveAccount(account: String) = user.edit().putString("account", account).apply()

    fun savePassword(password: String) {
        this.password = password
    }

    fun getToken() = user.getString("token", "")!!

    fun saveToken(token: String) = user.edit().putString("token", token).apply()

    fun userId() = user.getString("userId", "")!!

    fun saveUser(info: UserInfo) =
        user.edit().putString("userId", info.uid).putString("uname", info.uname).putString("token", info.token).apply()
}
