/*
 * Binds each Task to a row with its name, summary and icon. The icon goes through loadImage, and
 * the view type for getView is inferred from loadImage's parameter.
 */
package com.ralretix.core.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Task
import com.ralretix.core.R
import com.ralretix.core.utils.loadImage

class TaskAdapter(layout: Int, beans: ArrayList<Task>) :
    BaseQuickAdapter<Task, BaseViewHolder>(layout, beans) {
    override fun convert(helper: BaseViewHolder, item: Task) {
        helper.setText(R.id.tvName, item.name)
            .setText(R.id.tvSummary, item.summary)
        loadImage(helper.getView(R.id.ivIcon), item.icon)
    }

}
