/*
 * Sends the registration form through post, which also adds the stored uid and token to it.
 */
package com.gushenge.core.api

import com.gushenge.core.BaseApp
import com.gushenge.core.beans.UserInfo
import com.gushenge.core.dao.AppConfig
import com.gushenge.core.requests.post

object RegisterApi {
    /** On success the new user is logged in before done runs; a refusal is shown as a toast. */
    fun register(account: String, psw: String, psw2: String, inviteCode: String, done: () -> Unit) =
        post<UserInfo>("user", "register", "account" to account, "password" to psw, "password2" to psw2, "code" to inviteCode) {
            if (code == 1) {
                // A code-1 answer must carry data, since data!! throws on null. Saving that data
                // sets userId, so the user counts as logged in.
                AppConfig.saveUser(data!!)
                done()
            } else {
                BaseApp.toast(msg)
            }
        }
}
