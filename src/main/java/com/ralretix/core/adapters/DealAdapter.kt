/*
 * Binds each Deal to one row showing its listing time, name, introduction, price after the ¥ sign
 * and image, loaded by Glide. A tap on the row opens BaseFragmentActivity with type 9 and the
 * deal's id.
 */
package com.ralretix.core.adapters

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.beans.Deal
import com.gushenge.core.constants.IntentKeys
import com.ralretix.core.R
import com.ralretix.core.activities.BaseFragmentActivity
import com.ralretix.core.utils.startActivity

class DealAdapter(layout: Int, val deals: ArrayList<Deal>) :
    BaseQuickAdapter<Deal, BaseViewHolder>(layout, deals) {
    override fun convert(helper: BaseViewHolder, item: Deal) {
        helper.setText(R.id.time, "上架时间: " + item.time)
            .setText(R.id.name, item.name)
            .setText(R.id.content, item.introduction)
            .setText(R.id.price, "¥" + item.money)
        Glide.with(context).load(item.image)
            .into(helper.getView<ImageView>(R.id.image))
        // The id is read from deals at the holder's adapter position when tapped, not captured
        // from item when the row is bound.
        helper.itemView.setOnClickListener {
                startActivity(
                    context, BaseFragmentActivity::class.java,
                    IntentKeys.type to 9,
                    IntentKeys.id to deals[helper.adapterPosition].id

                )
        }
    }

    }
