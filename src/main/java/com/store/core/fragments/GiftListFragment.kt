/*
 * Shows the gifts for the game whose id GlobalConsts.gameId() returns, each row with that gift's
 * own icon. onCreateView only inflates the layout. onActivityCreated then sets the margins, a
 * linear layout manager kept in layoutManager and the adapter, requests the gifts and refills the
 * shared gifts list in the callback. Pressing a row's button fetches that gift's code through
 * GiftHelper; on success a dialog opens whose copy action writes the code to the clipboard, and
 * errors show as a toast.
 */
package com.store.core.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.gushenge.atools.util.setMargins
import com.gushenge.core.beans.Gift
import com.gushenge.core.dao.GlobalConsts
import com.gushenge.core.helpers.GiftHelper
import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.GameRequest
import com.ralretix.core.R
import com.ralretix.core.databinding.GiftItemBinding
import com.ralretix.core.uis.AlertDialogHelper
import com.ralretix.core.utils.DealUtils
import com.ralretix.core.utils.ImageUtils
import com.ralretix.core.utils.dp2px
import kotlinx.android.synthetic.main.recyclerview_game_gift.*

/**
 * Lists gifts with their own icons; tapping one fetches its code and offers to copy it.
 */
class GiftListFragment : BaseFragment() {

    // Stays null until onActivityCreated assigns it the manager given to the RecyclerView.
    var layoutManager: LinearLayoutManager? = null
    var page = 1
    var pageSize = 1
    private var query = ""
    private val gifts = arrayListOf<Gift>()
    // Shares the gifts list object with this fragment, so refilling gifts and calling
    // notifyDataSetChanged updates the rows.
    private val adapter = GiftListAdapter(R.layout.item_gift_detail, gifts)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Margins of 20 dp, converted to pixels, on the left, top and right; the bottom edge keeps
        // none.
        recyclerView?.setMargins(
            dp2px(20), dp2px(
                20
            ), dp2px(20), 0
        )
        layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        adapter.setEmptyView(R.layout.empty)

        // Clear then addAll, so after each response the list holds exactly that response's gifts.
        GameRequest.getGameGifts(GlobalConsts.gameId()) {
            gifts.clear()
            gifts.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recyclerview_game_gift, container, false)
    }

    private inner class GiftListAdapter(layoutId: Int, data: ArrayList<Gift>) :
        BaseQuickAdapter<Gift, BaseDataBindingHolder<GiftItemBinding>>(layoutId, data), LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<GiftItemBinding>, item: Gift) {
            holder.dataBinding?.let {
                it.setGift(item)

                // Unlike a host-supplied icon, each row loads the icon URL carried by its own
                // Gift, so any host activity works.
                ImageUtils.loadImage(
                    it.ivIcon, requireActivity(), item.icon
                )
                it.tvSy.text = "剩余 ${item.bfb}%"

                it.btnGet.setOnClickListener { _ ->

                    GiftHelper.getGiftCode(item.id, object : DealView {
                        override fun onSuccess(bean: Any) {
                            // The code must arrive as a String; any other type throws before the
                            // dialog is shown.
                            bean as String
                            AlertDialogHelper.showDialog(context, "礼包码", bean, "复制", null, {
                                val cm =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // Replaces the clipboard's current content with the code as plain
                                // text labelled "data", then confirms with a toast.
                                cm.primaryClip = ClipData.newPlainText("data", bean)
                                DealUtils.showToast("礼包码已复制,请进入游戏使用")
                            }, {})
                        }

                        override fun onError(error: String) {
                            // Failures only show the returned message; the row and list stay as
                            // they are.
                            DealUtils.showToast(error)
                        }
                    })
                }
            }


        }
    }
}
