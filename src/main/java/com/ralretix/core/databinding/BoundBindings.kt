/*
 * Three bindings that look up their views once, in the constructor, and write them in bind(). Each
 * setter stores its value and calls invalidateAll, so the text changes on the next frame, or at
 * once after executePendingBindings.
 */
package com.ralretix.core.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.beans.Gift
import com.gushenge.core.beans.Video
import com.ralretix.core.R
import com.ralretix.core.viewmodel.DealProductDetailViewModel

/** fragment_deal_product_detail: the deal's name and introduction from viewModel.detail. */
class FragmentDealProductDetailBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root, 1) {
    private val tvName: TextView = root.findViewById(R.id.tvName)
    private val tvIntroduction: TextView = root.findViewById(R.id.tvIntroduction)
    private var viewModel: DealProductDetailViewModel? = null

    fun setViewModel(viewModel: DealProductDetailViewModel?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    override fun bind() {
        // Slot 0 is the one LiveData slot that localFieldCount 1 declares. Registering on each
        // pass replaces the previous viewModel's detail, and a null one removes it. Changes of
        // detail reach the views only once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, viewModel?.detail)
        val detail = viewModel?.detail?.value
        // With no viewModel or no value yet, both texts are set to null, which TextView shows as
        // empty.
        tvName.text = detail?.name
        tvIntroduction.text = detail?.introduction
    }
}

/** item_gift_detail: a gift's name and content. */
class ItemGiftDetailBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    /**
     * The public views are left for the caller to fill; bind() fills only name and content.
     */
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)
    val tvSy: TextView = root.findViewById(R.id.tvSy)
    val btnGet: Button = root.findViewById(R.id.btnGet)
    private val tvName: TextView = root.findViewById(R.id.tvName)
    private val tvContent: TextView = root.findViewById(R.id.tvContent)
    private var gift: Gift? = null

    fun setGift(gift: Gift?) {
        this.gift = gift
        invalidateAll()
    }

    override fun bind() {
        tvName.text = gift?.name
        tvContent.text = gift?.content
    }
}

/** item_video_attention: a video's title. */
class ItemVideoAttentionBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root) {
    val bq: RecyclerView = root.findViewById(R.id.bq)
    val ivQuxiao: TextView = root.findViewById(R.id.ivQuxiao)
    val tvDetail: TextView = root.findViewById(R.id.tvDetail)
    private val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    private var video: Video? = null

    fun setVideo(video: Video?) {
        this.video = video
        invalidateAll()
    }

    override fun bind() {
        tvTitle.text = video?.title
    }
}
