/*
 * Top-level shortcuts over DensityUtils, DealUtils and a few small objects, so screens can call
 * dp2px, startActivity, isLogin or loadImage without naming the object that holds them.
 */
package com.ralretix.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.gushenge.core.dao.AppConfig
import com.huantansheng.easyphotos.engine.ImageEngine
import com.ralretix.core.activities.GameDetailActivity

fun dp2px(context: Context, dp: Int) = DensityUtils.dp2px(context, dp)

fun Fragment.dp2px(dp: Int) = DensityUtils.dp2px(this, dp)

fun startActivity(context: Context, cls: Class<*>, vararg pairs: Pair<String, Any?>) =
    DensityUtils.startActivity(context, cls, *pairs)

/**
 * The reified T supplies the class at the call site: startActivity<GameDetailActivity>("gid" to
 * "7") starts it with that extra.
 */
inline fun <reified T : Activity> Context.startActivity(vararg pairs: Pair<String, Any?>) =
    DensityUtils.startActivity(this, T::class.java, *pairs)

/**
 * requireContext throws when the fragment is detached.
 */
inline fun <reified T : Activity> Fragment.startActivity(vararg pairs: Pair<String, Any?>) =
    requireContext().startActivity<T>(*pairs)

fun openGameDetail(context: Context, gid: String) = startActivity(context, GameDetailActivity::class.java, "gid" to gid)

fun showToast(message: String) = DealUtils.showToast(message)

/**
 * Logged in means a non-empty stored user id; DealUtils.isLoggedIn and checkLogin both rest on
 * this.
 */
fun isLogin() = AppConfig.userId().isNotEmpty()

fun Fragment.checkLogin() = DealUtils.isLoggedIn(this)

fun loadImage(view: ImageView, url: String) = ImageUtils.loadImage(view, view.context, url)

object ImageUtils {
    fun loadImage(view: ImageView, context: Context, url: String) {
        // Glide.with(context) ties the load to that context.
        Glide.with(context).load(url).into(view)
    }
}

object DeviceUtils {
    /**
     * Checks the height in the current orientation: Start's test device, at 720 dp, is not small.
     */
    fun isSmallScreen(context: Context) = context.resources.configuration.screenHeightDp < 600
}

object VisibilityUtils {
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** The album's image engine; the album is the system's picker, which loads its own images. */
object PhotoEngine : ImageEngine {
    /**
     * Returns the object itself, for callers that expect a getInstance.
     */
    fun getInstance() = this
}
