/*
 * Lists GameDetail.Lb entries, each with its cardname, content, end_time and cate. Each row's
 * start view gets a GiftClickListener that fetches and shows the code.
 */
package com.ralretix.core.adapters

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.GameDetail
import com.ralretix.core.R

class GiftAdapter(layout: Int, beans: ArrayList<GameDetail.Lb>) :
    BaseQuickAdapter<GameDetail.Lb, BaseViewHolder>(layout, beans) {
    override fun convert(helper: BaseViewHolder, item: GameDetail.Lb) {
        helper.setText(R.id.name, item.cardname)
            .setText(R.id.content, "礼包内容: " + item.content)
            .setText(R.id.desc, "有效期: " +item.end_time + "     剩余: " + item.cate)
        val start = helper.getView<TextView>(R.id.start)
        // A new listener is made on each bind and holds this item and adapter, so a recycled row
        // acts on the entry it shows now.
        start.setOnClickListener(GiftClickListener(item, this, helper))
    }
}
