/*
 * Sends a user's real-name data to the server and calls back only when the server accepts it.
 */
package com.ralretix.core.shanyun.http

import com.gushenge.core.BaseApp
import com.gushenge.core.requests.post

object AiWanRequest {
    /** Records the user's real name and id number (shiming); a refusal is shown as a toast. */
    fun ShiMingInfo(uid: String, shiming: String, uname: String, done: () -> Unit) =
        post<String>("user", "shiming", "uid" to uid, "shiming" to shiming, "uname" to uname) {
            // Code 1 is the only success; every other code, 0 included, skips done.
            if (code == 1) done() else BaseApp.toast(msg)
        }
}
