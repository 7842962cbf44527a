/*
 * Shows Collection entries in one list with three row layouts, picked by each entry's item type: 0
 * uses the game layout, 1 the product layout and 2 the deal layout. convert fills the row for that
 * type and wires the row's button to cancelCollection. cancelCollection asks CollectionRequest to
 * remove the entry. On success it drops the entry from items and redraws the list. The adapter and
 * its base class share the same items list, so removing from items is what takes the row off
 * screen. Tapping a type 0 row opens its game detail by gid, and tapping a type 2 row opens
 * BaseFragmentActivity.
 */
package com.ralretix.core.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.ui.ArcButton
import com.gushenge.atools.util.ViewSizeUtils
import com.gushenge.core.beans.Collection
import com.gushenge.core.constants.IntentKeys
import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.CollectionRequest
import com.ralretix.core.R
import com.ralretix.core.activities.BaseFragmentActivity
import com.ralretix.core.utils.dp2px
import com.ralretix.core.utils.openGameDetail
import com.ralretix.core.utils.startActivity
import com.ralretix.core.utils.showToast

class CollectionAdapter(val items: ArrayList<Collection>) :
    BaseMultiItemQuickAdapter<Collection, BaseViewHolder>(items) {

    /**
     * item is removed from items only after the server confirms. On error the list is left
     * unchanged and only the message is shown.
     */
    private fun cancelCollection(id: String, type: Int, item: Collection) {
        // The type sent is the row's view type, so the server gets 0, 1 or 2 to match the layout
        // the entry was shown in. The callbacks run only when the request finishes.
        CollectionRequest.removeCollection(id, type, object : DealView {
            override fun onSuccess() {
                showToast("取消成功")
                // remove matches by equals and takes out only the first entry equal to item. If
                // the entry is already gone, it returns false and the list stays as it is.
                items.remove(item)
                // Rebinds every row instead of animating the single removal.
                notifyDataSetChanged()
            }

            override fun onError(error: String) {
                showToast(error)
            }
        })
    }

    /**
     * The keys registered here must match the branches in convert, which draws nothing for any
     * other type.
     */
    init {
        addItemType(0, R.layout.frag_home_game_item)
        addItemType(2, R.layout.collection_deal_item)
        addItemType(1, R.layout.collection_product_item)
    }

    /**
     * Rows are recycled, so each branch sets every view it uses, including both visibility cases
     * of the biaoqian check, so that nothing from the previous entry is left over.
     */
    override fun convert(holder: BaseViewHolder, item: Collection) {
        when (holder.itemViewType) {
            0 -> {
                val root = holder.getView<RelativeLayout>(R.id.root)
                val biaoqian = holder.getView<RecyclerView>(R.id.bq)
                val desc = holder.getView<TextView>(R.id.desc)
                val btCancel = holder.getView<Button>(R.id.start)
                val btDiscount = holder.getView<ArcButton>(R.id.btDiscount)
                val rb = holder.getView<RatingBar>(R.id.rbStar)
                rb.rating = item.point.toFloat()
                holder.setText(R.id.name, item.name)
                    .setText(R.id.desc, item.summary)
                    .setBackgroundResource(R.id.start, R.drawable.bg_ovechers_jianbian)
                // The entry itself is handed on, not its position, so removals that land in
                // between do not shift it.
                btCancel.setOnClickListener {
                    cancelCollection(
                        item.id,
                        holder.itemViewType,
                        item
                    )
                }
                // The cancel button is fixed at 80 dp, converted to pixels by dp2px for this
                // context.
                ViewSizeUtils.setWidth(
                    btCancel, dp2px(context, 80)
                )
                btCancel.text = "取消收藏"
                Glide.with(context)
                    .load(item.icon)
                    .into(holder.getView<ImageView>(R.id.image))
                root.setOnClickListener { openGameDetail(context, item.gid) }
                // A non-empty biaoqian list replaces the summary text, and an empty one brings the
                // summary back. A new layout manager and TagAdapter are made on every bind.
                if (item.biaoqian.isNotEmpty()) {
                    biaoqian.visibility = View.VISIBLE
                    desc.visibility = View.GONE
                    biaoqian.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    biaoqian.adapter = TagAdapter(
                        R.layout.bq_item,
                        item.biaoqian
                    )
                } else {
                    biaoqian.visibility = View.GONE
                    desc.visibility = View.VISIBLE
                }
                // The discount button is hidden on every game row in this list.
                btDiscount.visibility = View.GONE

                // For system_type 1 the text is size, "M | ", type and a trailing space, so size
                // 120 and type X gives "120M | X ". Any other value shows type alone.
                if (item.system_type == 1) {
                    holder.setText(R.id.type, item.size.toString() + "M | " + item.type + " ")
                } else {
                    holder.setText(R.id.type, item.type)
                }
            }
            1 -> {
                holder.setText(R.id.tvName, item.name)
                    .setText(R.id.tvPoint, item.money + "积分")
                Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.ivIcon))
                // In the type 1 layout, btGet serves as the cancel button.
                holder.getView<Button>(R.id.btGet).setOnClickListener {
                    cancelCollection(item.id, holder.itemViewType, item)
                }
            }
            2 -> {
                holder.setText(R.id.time, "上架时间: " + item.time)
                    .setText(R.id.name, item.name)
                    .setText(R.id.content, item.introduction)
                    .setText(R.id.price, "¥" + item.money)
                Glide.with(context).load(item.icon)
                    .into(holder.getView<ImageView>(R.id.image))
                val start = holder.getView<Button>(R.id.start)
                start.setOnClickListener {
                    cancelCollection(item.id, holder.itemViewType, item)
                }
                // goods_id is looked up through the holder's adapter position at the moment of the
                // tap, then passed to BaseFragmentActivity with type 9.
                holder.itemView.setOnClickListener {
                    startActivity(
                        context,
                        BaseFragmentActivity::class.java,
                        IntentKeys.type to 9,
                        IntentKeys.id to items[holder.adapterPosition].goods_id

                    )
                }
            }
        }
    }

}
