/*
 * BaseQuickAdapter calls convert once per tag, and convert writes the tag's text. The list passed
 * in becomes the adapter's data.
 */
package com.ralretix.core.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralretix.core.R

/** A row of tags; the layout must provide R.id.text. */
class TagAdapter(layout: Int, tags: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layout, tags) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text, item)
    }
}
