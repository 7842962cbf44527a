/*
 * Base for the Robolectric tests: every test gets a new ApiServer, whose address is written as
 * base_url into the app's settings before the test body runs, and stops it afterwards. Server
 * answers arrive on other threads, so waitFor steps the main looper in small slices until a check
 * passes. On timeout it reports the paths the server was asked for and the latest toast. The other
 * helpers start activities, log in through the app's own service, read started intents, click and
 * idle, and gather texts or laid-out rows.
 */
package com.ralretix.core

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.UserLoginService
import com.ralretix.server.ApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts the API stand-in for each test and points the app's base_url at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ApiServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ApiServer()
        // commit() writes at once, so the address is in place before the test starts any screen.
        setting("base_url", server.start())
    }

    @After
    fun stopServer() = server.stop()

    fun setting(key: String, value: String) = app.getSharedPreferences("settings", 0).edit().putString(key, value).commit()

    /** Runs the main looper until check passes; the server answers on its own threads meanwhile. */
    fun waitFor(check: () -> Boolean) {
        // Wall-clock time: each round moves the looper 20 ms of scheduled time, checks, then
        // sleeps 10 real ms so server threads can post their answers.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out; the server was asked for ${server.requests}; the last toast: ${toast()}")
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitForToast(text: String) = waitFor { toast() == text }

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Logs in through the app's own request. */
    fun login(account: String = "player", password: String = "123456") {
        var done = false
        // Fails through waitFor's timeout when onLoginSuccess never fires.
        UserLoginService.login(account, password, object : DealView {
            override fun onLoginSuccess() {
                done = true
            }
        })
        waitFor { done }
    }

    /**
     * Binds the intent to T, and setup() runs create, start and resume before the activity is
     * returned.
     */
    inline fun <reified T : Activity> start(intent: Intent = Intent()): T =
        Robolectric.buildActivity(T::class.java, intent.setClass(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()

    /**
     * Each call takes the next recorded start, so two calls read two different starts.
     */
    fun started(): Intent = shadowOf(app).nextStartedActivity

    fun click(view: View) {
        view.performClick()
        // Idling after the tap runs work the listener posted before the test reads the screen.
        idle()
    }

    /** Every text shown in the view's tree. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only fits lists backed by BaseQuickAdapter, and returns the adapter's data rather than the
     * drawn rows.
     */
    fun data(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    /** Lays the list out so that its rows exist. */
    fun rows(list: RecyclerView): List<View> {
        // A fixed 1080 by 5000 pixel size gives the list an area to lay out in, and rows below
        // 5000 pixels are never created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
