/*
 * Shows the gifts for the game whose id GlobalConsts.gameId() returns, drawing every row with the
 * host GameDetailActivity's game icon. onCreateView inflates the layout and stores the host
 * activity. onActivityCreated then sets up the RecyclerView and requests the gifts, and the
 * callback refills the gifts list the adapter already holds. Pressing a row's button asks
 * GiftHelper for that gift's code; on success the code appears in a dialog whose copy action puts
 * it on the clipboard, and on error the message appears as a toast.
 */
package com.store.core.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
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
import com.ralretix.core.activities.GameDetailActivity
import com.ralretix.core.databinding.GiftItemBinding
import com.ralretix.core.uis.AlertDialogHelper
import com.ralretix.core.utils.DealUtils
import com.ralretix.core.utils.ImageUtils
import com.ralretix.core.utils.dp2px
import kotlinx.android.synthetic.main.recyclerview.*

/**
 * Shows the gifts of the current game; tapping one fetches its code and offers to copy it.
 */
class GiftDetailFragment : BaseFragment() {

    // Set in onCreateView, which runs before onActivityCreated, so it is ready when
    // onActivityCreated uses it for the background colour and the layout manager.
    lateinit var hostActivity: Activity
    var page = 1
    var pageSize = 1
    private var query = ""
    private val gifts = arrayListOf<Gift>()
    // Built around the same gifts list object, so whatever the request callback puts into gifts is
    // what the adapter shows after notifyDataSetChanged.
    private val adapter = GiftDetailAdapter(R.layout.item_gift_detail, gifts)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        root.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.white))
        // Insets the list by 20 dp, converted to pixels, on the left, top and right, with no
        // bottom margin.
        recyclerView?.setMargins(
            dp2px(20), dp2px(
                20
            ), dp2px(20), 0
        )
        recyclerView?.layoutManager = LinearLayoutManager(hostActivity)
        recyclerView?.adapter = adapter

        // The empty layout stays visible while gifts holds nothing, including before the request
        // answers.
        adapter.setEmptyView(R.layout.empty)

        // Clearing before addAll means the list holds only the latest result rather than piling up
        // results.
        GameRequest.getGameGifts(GlobalConsts.gameId()) {
            gifts.clear()
            gifts.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.recyclerview, container, false)

    }

    private inner class GiftDetailAdapter(layoutId: Int, data: ArrayList<Gift>) :
        BaseQuickAdapter<Gift, BaseDataBindingHolder<GiftItemBinding>>(layoutId, data), LoadMoreModule {
        override fun convert(holder: BaseDataBindingHolder<GiftItemBinding>, item: Gift) {
            holder.dataBinding?.let {
                it.setGift(item)

                // Every row takes its icon from the host activity, so this adapter requires a
                // GameDetailActivity host; any other activity fails this cast.
                ImageUtils.loadImage(
                    it.ivIcon, requireActivity(), (requireActivity() as GameDetailActivity).getGameIcon()
                )
                // Shows item.bfb followed by a percent sign, after a fixed label.
                it.tvSy.text = "剩余 ${item.bfb}%"

                it.btnGet.setOnClickListener {
                    GiftHelper.getGiftCode(item.id, object : DealView {
                        override fun onSuccess(bean: Any) {
                            // The gift code must arrive as a String; any other type throws here
                            // before the dialog opens.
                            bean as String
                            AlertDialogHelper.showDialog(context, "礼包码", bean, "复制", null, {
                                val cm =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // Replaces whatever is on the clipboard with the code as plain
                                // text labelled "data".
                                cm.primaryClip = ClipData.newPlainText("data", bean)
                                DealUtils.showToast("礼包码已复制,请进入游戏使用")
                            }, {})
                        }

                        override fun onError(error: String) {
                            DealUtils.showToast(error)
                        }
                    })
                }
            }


        }
    }
}
