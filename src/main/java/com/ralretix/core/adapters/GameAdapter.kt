/*
 * Shows each Game as a row with its name and its icon, which Glide loads from item.icon into the
 * icon view.
 */
package com.ralretix.core.adapters

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Game
import com.ralretix.core.R

class GameAdapter(layout: Int, bean: ArrayList<Game>) :
    BaseQuickAdapter<Game, BaseViewHolder>(layout, bean) {
    override fun convert(helper: BaseViewHolder, item: Game) {
        helper.setText(R.id.name, item.name)
        Glide.with(context).load(item.icon).into(helper.getView<ImageView>(R.id.icon))
    }

}
