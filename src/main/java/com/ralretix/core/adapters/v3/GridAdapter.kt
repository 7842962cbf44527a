/*
 * For each game, convert sets the name text and loads the icon image. LoadMoreModule gives the
 * adapter the library's load-more support, so further pages of games can be appended.
 */
package com.ralretix.core.adapters.v3

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Game
import com.ralretix.core.R
import com.ralretix.core.utils.loadImage

/** Games in a grid. The layout must provide R.id.name and R.id.icon. */
class GridAdapter(layout: Int, games: ArrayList<Game>) :
    BaseQuickAdapter<Game, BaseViewHolder>(layout, games), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Game) {
        holder.setText(R.id.name, item.name)
        loadImage(holder.getView<ImageView>(R.id.icon), item.icon)
    }
}
