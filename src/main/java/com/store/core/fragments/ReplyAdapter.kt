/*
 * Binds each reply into one user_name text as HTML: type 0 shows the colored author name and the
 * content, type 1 shows the author, 回复 and the colored replied-to name before the content.
 */
package com.store.core.fragments

import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralretix.core.R
import com.ralretix.core.http.bean.Huifu

import java.util.ArrayList

class ReplyAdapter(layout: Int, beans: ArrayList<Huifu>) : BaseQuickAdapter<Huifu, BaseViewHolder>(layout, beans) {

    override fun convert(holder: BaseViewHolder, item: Huifu) {
        // Types other than 0 and 1 set nothing, so a recycled row keeps its previous text.
        if (item.type == 0) {
            holder.setText(R.id.user_name,
                Html.fromHtml("<font color=\"#53bac1\">${item.user_name}:</font>${item.content}"))
        } else if (item.type == 1) {
            holder.setText(R.id.user_name,
                Html.fromHtml("<font color=\"#53bac1\">${item.user_name}</font>回复<font color=\"#53bac1\">${item.huifu_name}:</font>${item.content}"))
        }
    }

}
