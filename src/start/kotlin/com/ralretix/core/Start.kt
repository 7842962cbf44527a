/*
 * The single test method runs in a fixed order. It starts the server first and hands its base URL
 * to the app through preferences, builds and runs the activity, then reads its window and stops
 * the server last. printTexts is a depth-first walk over the view tree.
 */
package com.ralretix.core

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralretix.server.ApiServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric: starts the API stand-in, points base_url at it, starts the
 * activity named by -Dactivity (MainActivity when none is) with the extras of -Dextras
 * (key=text or key:int=number, comma-separated), then prints the texts on screen and saves
 * target/screenshot.png. Run as: mvn -q test -Dtest=Start [-Dactivity=...] [-Dextras=...]
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val server = ApiServer()
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so base_url is stored before the activity is built and
        // reads it.
        app.getSharedPreferences("settings", 0).edit().putString("base_url", server.start()).commit()
        val name = System.getProperty("activity").orEmpty().ifEmpty { "com.ralretix.core.activities.MainActivity" }
        val intent = Intent().setComponent(ComponentName(app, name))
        // Entries without = are skipped, so an empty property adds nothing. limit 2 keeps any
        // later = in the value, and gid=5,type:int=6 gives a String gid of 5 and an Int type of 6.
        System.getProperty("extras").orEmpty().split(",").filter { "=" in it }.forEach {
            val (key, value) = it.split("=", limit = 2)
            // A :int value that is not a number throws NumberFormatException.
            if (key.endsWith(":int")) intent.putExtra(key.removeSuffix(":int"), value.toInt()) else intent.putExtra(key, value)
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // 40 rounds advance the main looper by 2 s of virtual time in 50 ms steps. They also sleep
        // 1 s of real time in total, for replies from other threads.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(25)
        }
        val root = activity.window.decorView
        println("Screen of $name:")
        printTexts(root)
        // Needs a laid-out decor view; a zero width or height makes createBitmap throw.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/screenshot.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
        server.stop()
    }

    private fun printTexts(view: View) {
        // isShown is false if this view or any of its ancestors is hidden, so hidden subtrees
        // print nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
