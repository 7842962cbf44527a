/*
 * Resolves named settings, looking in the preferences first and in the string resources second. It
 * also holds the id of the open game page, which GameDetailActivity sets and clears.
 */
package com.gushenge.core.dao

import android.content.Context
import com.gushenge.core.BaseApp

/**
 * The app's settings from res/values/settings.xml. A value saved under the same key in the
 * "settings" preferences takes the place of the shipped one (the start command and the tests point
 * base_url at the API this way).
 */
object GlobalConsts {
    private var currentGameId = ""

    fun setting(key: String): String {
        val context = BaseApp.context
        // Only a missing preference falls through to the resource. If the resource is missing as
        // well, getIdentifier gives 0 and getString throws Resources.NotFoundException.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString(key, null)
            ?: context.getString(context.resources.getIdentifier(key, "string", context.packageName))
    }

    fun getBaseUrl() = setting("base_url")

    fun getUserAgreement() = setting("user_agreement_url")

    fun getPrivacyPolicy() = setting("privacy_policy_url")

    fun getIndexTopJson() = setting("index_top_json")

    /** The game whose page is open, or "" when none is. */
    fun gameId() = currentGameId

    fun setGameId(id: String) {
        currentGameId = id
    }
}
