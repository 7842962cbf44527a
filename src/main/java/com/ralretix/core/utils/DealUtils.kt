/*
 * Screen helpers for the deal pages: a login gate, an image preview, loading and share dialogs,
 * and an MD5 digest. Most of them rest on the top-level helpers in Utils.kt.
 */
package com.ralretix.core.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import com.gushenge.core.BaseApp
import com.ralretix.core.R
import com.ralretix.core.activities.LoginActivity
import com.ralretix.core.adapters.ImageAdapter
import java.security.MessageDigest

object DealUtils {
    fun showToast(message: String) = BaseApp.toast(message)

    /** True when a user is logged in; otherwise opens LoginActivity and answers false. */
    fun isLoggedIn(fragment: Fragment): Boolean {
        // isLogin is read again right after login is started, before that screen has run. A
        // logged-out caller therefore gets false on this call, even if the user then logs in.
        if (!isLogin()) startActivity(fragment.requireContext(), LoginActivity::class.java)
        return isLogin()
    }

    fun openGameDetail(fragment: Fragment, gid: String) = openGameDetail(fragment.requireContext(), gid)

    /** Shows every image but the selling screen's add tile in a pager, starting at the one at position. */
    fun previewImages(context: Context, images: List<*>, position: Int) {
        // The add tile is recognised by its resource URI string, so only entries whose toString
        // equals that string are dropped.
        val addTile = drawableUri(context, R.drawable.deal_add).toString()
        val pager = ViewPager2(context)
        pager.adapter = ImageAdapter(R.layout.preview_image_item, ArrayList(images.map { it.toString() }.filter { it != addTile }))
        // position indexes the filtered list: images [a, tile, b] with position 1 open on b.
        pager.setCurrentItem(position, false)
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(pager) }.show()
    }

    fun drawableUri(context: Context, id: Int): Uri = Uri.parse("android.resource://${context.packageName}/$id")

    fun showLoadingDialog(fragment: Fragment): AlertDialog {
        val context = fragment.requireContext()
        // The caller owns the returned dialog and has to dismiss it.
        return AlertDialog.Builder(context).setMessage("加载中...").setView(ProgressBar(context)).show()
    }

    /** Hands the title, text, image and link to the system's share sheet. */
    fun share(fragment: Fragment, title: String, text: String, image: String, url: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$title\n$text\n$image\n$url")
        fragment.startActivity(Intent.createChooser(intent, title))
    }

    /** The MD5 of text, in lowercase hex. */
    fun digest(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun getAuthUiConfig(context: Context) = JVerifyUIConfig()
}
