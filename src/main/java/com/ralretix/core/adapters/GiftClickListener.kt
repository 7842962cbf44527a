/*
 * Handles a tap on a gift row. A user who is not logged in is sent to LoginActivity. Otherwise
 * GiftHelper is asked for the code of item.id. On success the code appears in a dialog with the
 * giftdialog style, and its negative button copies the code to the clipboard and shows a toast. On
 * error only the message is toasted. adapter.context supplies the context for the dialog, the
 * clipboard and the login screen.
 */
package com.ralretix.core.adapters

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GameDetail
import com.gushenge.core.listeners.DealView
import com.gushenge.core.helpers.GiftHelper
import com.ralretix.core.R
import com.ralretix.core.activities.LoginActivity
import com.ralretix.core.utils.isLogin
import com.ralretix.core.utils.startActivity
import com.ralretix.core.utils.showToast

internal class GiftClickListener(
    private val item: GameDetail.Lb,
    private val adapter: GiftAdapter,
    private val helper: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (isLogin()) {
            // The request is asynchronous, so the dialog is built only when the callback arrives.
            GiftHelper.getGiftCode(item.id, object : DealView {
                override fun onSuccess(bean: Any) {
                    // The success result must be a String: the cast throws ClassCastException for
                    // any other type.
                    AlertDialog.Builder(adapter.context, R.style.giftdialog)
                        .setMessage(bean as String)
                        .setNegativeButton("复制", { _, _ -> // 将文本内容放到系统剪贴板里。
                            val cm: ClipboardManager =
                                adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // "data" is only the clip's label; the text placed on the clipboard is
                            // the code itself.
                            cm.setPrimaryClip(ClipData.newPlainText("data", bean))
                            showToast("礼包码已复制,请进入游戏使用")
                        })
                        .create().show()

                }

                override fun onError(error: String) {
                    showToast(error)
                }

            })
        } else {
            startActivity(adapter.context, LoginActivity::class.java)
        }
    }

}
