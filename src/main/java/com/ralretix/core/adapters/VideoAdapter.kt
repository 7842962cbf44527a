/*
 * Binds Video rows through data binding and supports paged loading through LoadMoreModule.
 * onItemViewHolderCreated attaches a binding to each new row view, and convert later fetches that
 * binding to set the video and builds the row's biaoqian list. Taps on ivQuxiao and tvDetail are
 * reported to the adapter's child click listener.
 */
package com.ralretix.core.adapters

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gushenge.core.beans.Video
import com.ralretix.core.R
import com.ralretix.core.databinding.VideoItemBinding

class VideoAdapter(layout: Int, beans: ArrayList<Video>) :
    BaseQuickAdapter<Video, BaseViewHolder>(layout, beans), LoadMoreModule {
    init {
        // Only these ids are sent to the child click listener set on this adapter.
        addChildClickViewIds(R.id.ivQuxiao, R.id.tvDetail)
    }
    override fun convert(holder: BaseViewHolder, item: Video) {
        val binding = holder.getBinding<VideoItemBinding>()
        // If no binding is attached, the video fields stay unset, but the biaoqian list is still
        // built below.
        binding?.setVideo(item)
        val rvBiaoqian = holder.getView<RecyclerView>(R.id.bq)
        rvBiaoqian.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = TagAdapter(R.layout.bq_item, item.biaoqian)
        rvBiaoqian.adapter = adapter
    }

    /**
     * Binding once per created holder lets getBinding in convert reuse the binding instead of
     * binding again on every bind.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
