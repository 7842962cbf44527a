/*
 * The uid given here replaces the stored one that post would send. Failures are silent, since done
 * runs only on code 1.
 */
package com.ralretix.core.data.report

import com.gushenge.core.requests.post

object ReportHelper {
    /** Tells the server which channel and package a new user registered from. */
    fun reportRegister(channel: String, packageName: String, userId: String, done: () -> Unit) =
        post<String>("user", "report", "channel" to channel, "package" to packageName, "uid" to userId) {
            if (code == 1) done()
        }
}
