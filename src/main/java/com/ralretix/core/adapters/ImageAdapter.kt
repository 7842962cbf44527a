/*
 * Binds each string in the list to its row's image view through loadImage, one row per string,
 * with nothing else bound.
 */
package com.ralretix.core.adapters

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralretix.core.R
import com.ralretix.core.utils.loadImage

class ImageAdapter(layout: Int, bean: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layout, bean) {
    override fun convert(helper: BaseViewHolder, item: String) {
        loadImage(helper.getView<ImageView>(R.id.image), item)
    }

}
