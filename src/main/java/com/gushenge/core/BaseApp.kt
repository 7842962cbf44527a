/*
 * Publishes the Application as a static context once onCreate runs. Reading context any earlier
 * throws, since it is lateinit, and toast depends on it too.
 */
package com.gushenge.core

import android.app.Application
import android.content.Context
import android.widget.Toast

/**
 * The application: keeps its context for the settings, the stored user and the toasts.
 */
class BaseApp : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context

        fun toast(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
