/*
 * Shows a paged list of deals together with a fixed row of shortcut tabs and three selector
 * buttons that open popups for platform, sort order and a keyword/price filter. The popups write
 * straight into the fragment's query fields (platform, sortIndex, minPrice, maxPrice, keyword),
 * and their submit buttons call refresh.autoRefresh. The refresh listener then resets currentPage
 * to 1 and passes those fields to DealRequest.getDealList, with this fragment as the DealView
 * callback. onListLoaded and onLoadError receive the outcome, replace or extend dealList (which
 * the adapter shares) and stop the refresh and load-more indicators.
 */
package com.store.core.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ViewSizeUtils
import com.gushenge.core.beans.Deal
import com.gushenge.core.beans.Tab
import com.gushenge.core.constants.IntentKeys
import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.DealRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ralretix.core.R
import com.ralretix.core.activities.BaseFragmentActivity
import com.ralretix.core.activities.DealCollectionActivity
import com.ralretix.core.activities.SmallActivity
import com.ralretix.core.adapters.DealAdapter
import com.ralretix.core.utils.DealUtils
import com.ralretix.core.utils.DensityUtils
import kotlinx.android.synthetic.main.fragment_deal.*
import com.ralretix.core.utils.startActivity

class DealFragment : BaseFragment(), DealView {

    /**
     * Popup kinds passed to showOptionPopup and OptionAdapter; the kind decides whether a row
     * click writes platform or sortIndex.
     */
    companion object {
        const val TYPE_PLATFORM = 0
        const val TYPE_SORT = 1
    }

    private lateinit var activity: Activity

    private var platformPopup: PopupWindow? = null
    private var sortPopup: PopupWindow? = null
    private var filterPopup: PopupWindow? = null

    /**
     * Query state shared by the popups and every list request. platform and sortIndex are row
     * positions in the option lists, and the cancel buttons reset them to 0.
     */
    private var platform: Int = 0
    private var sortIndex: Int = 0
    private var minPrice: String = ""
    private var maxPrice: String = ""
    private var keyword: String = ""

    /**
     * currentPage and totalPages are overwritten by each successful response; the refresh listener
     * resets currentPage to 1 before requesting.
     */
    private var currentPage: Int = 1
    private var totalPages: Int = 1

    private val dealList: ArrayList<Deal> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_deal, container, false)
        activity = requireActivity()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Makes the soft keyboard pan the window instead of resizing it.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The close button is shown only when the host activity is a BaseFragmentActivity.
        if (requireActivity() is BaseFragmentActivity) {
            close.visibility = View.VISIBLE
        } else {
            close.visibility = View.GONE
        }
        close.setOnClickListener {
            requireActivity().finish()
        }
        tvTitle.text = "交易中心"
        titleMore.visibility = View.VISIBLE
        titleMore.setImageResource(R.drawable.deal_know)
        titleMore.setOnClickListener {
            requireActivity().startActivity<BaseFragmentActivity>(IntentKeys.type to 7)
        }

        val tabs = arrayListOf(
                Tab(R.drawable.deal_info, "成交动态"),
                Tab(R.drawable.deal_sout, "我要卖号"),
                Tab(R.drawable.deal_mine, "我的订单"),
                Tab(R.drawable.deal_service, "我的收藏")
        )
        // Scrolling is disabled both ways, so the four tabs (each 93dp wide, set in TabAdapter)
        // stay fixed in one row.
        rvFun.layoutManager = object : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        rvFun.adapter = TabAdapter(R.layout.deal_function_item, tabs)

        // If no popup exists, the first branch creates and shows one, so the second check sees it
        // showing and skips it. If an old popup exists but was dismissed, a fresh one is built
        // instead of reusing it.
        sbPlatform.setOnClickListener {
            dismissPopups()
            sbPlatform.select()
            if (platformPopup == null) {
                showOptionPopup(TYPE_PLATFORM)
            }
            platformPopup?.apply {
                if (!isShowing) {
                    showOptionPopup(TYPE_PLATFORM)
                }
            }
        }
        sbSort.setOnClickListener {
            dismissPopups()
            sbSort.select()
            if (sortPopup == null) {
                showOptionPopup(TYPE_SORT)
            }
            sortPopup?.apply {
                if (!isShowing) {
                    showOptionPopup(TYPE_SORT)
                }
            }
        }
        sbFilter.setOnClickListener {
            dismissPopups()
            sbFilter.select()
            if (filterPopup == null) {
                showFilterPopup()
            }
            filterPopup?.apply {
                if (!isShowing) {
                    showFilterPopup()
                }
            }
        }
        rvList.adapter = adapter
        refresh.autoRefresh()
        // Loading more is not triggered on reaching the end of the list, so the next page is
        // fetched only by the pull gesture.
        refresh.setEnableAutoLoadMore(false)
        refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                currentPage = 1
                DealRequest.getDealList(sortIndex, platform, minPrice, maxPrice, keyword, currentPage, this@DealFragment)
            }
        })
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The next request reuses currentPage as last set from a response; once it exceeds
                // totalPages, only a toast is shown and the indicator is stopped.
                if (currentPage > totalPages) {
                    Toast.makeText(requireActivity(), "没有更多了", Toast.LENGTH_SHORT).show()
                    refresh.finishLoadMore()
                } else {
                    DealRequest.getDealList(sortIndex, platform, minPrice, maxPrice, keyword, currentPage, this@DealFragment)
                }
            }
        })
    }

    /**
     * Dismisses the popups held in the two fields named here, so a new popup does not stack on top
     * of them.
     */
    private fun dismissPopups() {
        platformPopup?.dismiss()
        filterPopup?.dismiss()
    }

    /**
     * Each call inflates a new popup and stores it in platformPopup for both kinds. It matches
     * rvList's height and is placed just below sbPlatform.
     */
    private fun showOptionPopup(type: Int) {
        val view = LayoutInflater.from(activity).inflate(R.layout.deal_platform_popupwindow, null)
        platformPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, rvList.height)
        platformPopup!!.isFocusable = true
        platformPopup!!.isOutsideTouchable = false
        platformPopup!!.animationStyle = R.style.popmenu_animation
        val bg = view.findViewById<LinearLayout>(R.id.bg)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rvPlatform)
        val root = view.findViewById<ConstraintLayout>(R.id.root)
        val btCancel = view.findViewById<Button>(R.id.btCancel)
        val btSubmit = view.findViewById<Button>(R.id.btSubmit)
        val background = bg.background
        // Alpha 150 out of 255 keeps the backdrop partly see-through.
        background.alpha = 150
        platformPopup!!.showAtLocation(view, Gravity.TOP, 0, (sbPlatform.y + sbPlatform.height).toInt())
        when (type) {
            TYPE_PLATFORM -> {
                platformPopup!!.setOnDismissListener {
                    sbPlatform.unselect()
                }
                val platforms = arrayListOf("全部平台", "安卓端", "iOS端")
                val adapter = OptionAdapter(R.layout.simple_list_item_1, platforms, TYPE_PLATFORM)
                recyclerView.adapter = adapter
                // Header plus one row per option
                ViewSizeUtils.setHeight(root, DensityUtils.dp2px(this, 40) + DensityUtils.dp2px(this, 41) * platforms.size)
                // A row click only records the position and redraws the highlight; nothing is
                // fetched until submit calls autoRefresh, which reads the field.
                adapter.setOnItemClickListener { _, _, i ->
                    platform = i
                    adapter.notifyDataSetChanged()
                }
                // Cancel resets the choice to the first option but neither dismisses the popup nor
                // refreshes.
                btCancel.setOnClickListener {
                    platform = 0
                    adapter.notifyDataSetChanged()
                }
                btSubmit.setOnClickListener {
                    refresh.autoRefresh()
                    platformPopup?.dismiss()
                    // The button label is updated from the submitted position, for example 1 shows
                    // the second platform string.
                    sbPlatform.text = platforms[platform]
                }
            }

            TYPE_SORT -> {
                platformPopup!!.setOnDismissListener {
                    sbSort.unselect()
                }
                val options = arrayListOf("默认价格（按时间顺序）", "价格↓（按价格从高到低排序）", "价格↑（按价格从低到高排序）")
                val adapter = OptionAdapter(R.layout.simple_list_item_1, options, TYPE_SORT)
                recyclerView.adapter = adapter
                ViewSizeUtils.setHeight(root, DensityUtils.dp2px(this, 40) + DensityUtils.dp2px(this, 41) * options.size)
                adapter.setOnItemClickListener { _, _, i ->
                    sortIndex = i
                    adapter.notifyDataSetChanged()
                }
                btCancel.setOnClickListener {
                    sortIndex = 0
                    adapter.notifyDataSetChanged()
                }
                btSubmit.setOnClickListener {
                    refresh.autoRefresh()
                    platformPopup?.dismiss()
                }
            }
        }
    }

    /**
     * Builds a fresh filter popup on each call, pre-filled from the saved keyword and price
     * fields. Edits reach those fields only through the submit button.
     */
    private fun showFilterPopup() {
        val view = LayoutInflater.from(activity).inflate(R.layout.deal_filter_popupwindow, null)
        filterPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, rvList.height)
        filterPopup!!.isFocusable = true
        filterPopup!!.isOutsideTouchable = false
        filterPopup!!.animationStyle = R.style.popmenu_animation
        val bg = view.findViewById<LinearLayout>(R.id.bg)
        val etKey = view.findViewById<EditText>(R.id.etKey)
        val etsMoney = view.findViewById<EditText>(R.id.etsMoney)
        val eteMoney = view.findViewById<EditText>(R.id.eteMoney)
        val btCancel = view.findViewById<Button>(R.id.btCancel)
        val btSubmit = view.findViewById<Button>(R.id.btSubmit)
        val background = bg.background
        background.alpha = 150
        filterPopup!!.showAtLocation(view, Gravity.TOP, 0, (sbPlatform.y + sbPlatform.height).toInt())
        filterPopup!!.setOnDismissListener {
            sbFilter.unselect()
        }
        etKey.setText(keyword)
        etsMoney.setText(minPrice)
        eteMoney.setText(maxPrice)
        btCancel.setOnClickListener(ClearFilterListener(etKey, etsMoney, eteMoney))
        // All three values are saved before autoRefresh, so the refresh listener sends the new
        // filter.
        btSubmit.setOnClickListener {
            keyword = etKey.text.toString()
            minPrice = etsMoney.text.toString()
            maxPrice = eteMoney.text.toString()
            filterPopup?.dismiss()
            refresh.autoRefresh()
        }
    }

    /**
     * Clears only the three inputs; the saved filter fields stay unchanged until submit is
     * pressed.
     */
    private class ClearFilterListener(val keywordEdit: EditText, val minEdit: EditText, val maxEdit: EditText) : View.OnClickListener {

        override fun onClick(v: View?) {
            keywordEdit.setText("")
            minEdit.setText("")
            maxEdit.setText("")
        }

    }

    /**
     * Draws each option, coloring the row whose position equals the current selection (platform or
     * sortIndex, by type) with colorPrimary and every other row with font_33.
     */
    private inner class OptionAdapter(layoutRes: Int, beans: ArrayList<String>, val type: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutRes, beans) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.text, item)
                    .setTextColor(R.id.text, resources.getColor(if (helper.adapterPosition == if (type == TYPE_PLATFORM) platform else sortIndex) R.color.colorPrimary else R.color.font_33))
        }
    }

    private inner class TabAdapter(layoutRes: Int, beans: ArrayList<Tab>) : BaseQuickAdapter<Tab, BaseViewHolder>(layoutRes, beans) {
        override fun convert(helper: BaseViewHolder, item: Tab) {
            val root = helper.getView<ConstraintLayout>(R.id.root)
            ViewSizeUtils.setWidth(root, DensityUtils.dp2px(this@DealFragment, 93))
            helper.setText(R.id.text, item.text).setImageResource(R.id.image, item.image)
            root.setOnClickListener {
                // Positions follow the tab list order. Position 0 opens without a check, while
                // positions 1–3 open only when DealUtils.isLoggedIn returns true.
                when (helper.adapterPosition) {
                    0 -> {
                        requireActivity().startActivity<BaseFragmentActivity>(IntentKeys.type to 5)
                    }
                    1 -> {
                        if (DealUtils.isLoggedIn(this@DealFragment)) {
                            requireActivity().startActivity<SmallActivity>()
                        }
                    }

                    2 -> {
                        if (DealUtils.isLoggedIn(this@DealFragment)) {
                            requireActivity().startActivity<BaseFragmentActivity>(IntentKeys.type to 6)
                        }
                    }
                    3 -> {
                        if (DealUtils.isLoggedIn(this@DealFragment)) {
                            requireActivity().startActivity<DealCollectionActivity>()
                        }
                    }
                }
            }
        }

    }

    /**
     * Holds the same dealList instance that the callbacks change, so notifyDataSetChanged is
     * enough to show new rows.
     */
    val adapter: DealAdapter = DealAdapter(R.layout.game_detail_deal_item, dealList)

    /**
     * The first-page check runs before currentPage is overwritten. After a pull-to-refresh
     * (currentPage = 1), the old rows are cleared; after a later load-more they are kept and the
     * new rows are appended.
     */
    override fun onListLoaded(bean: Any, page: Int, total: Int) {
        if (currentPage == 1) {
            dealList.clear()
        }
        currentPage = page
        totalPages = total
        // The result must be an ArrayList<Deal>; an object of another type throws
        // ClassCastException here.
        dealList.addAll(bean as ArrayList<Deal>)
        adapter.notifyDataSetChanged()
        refresh.finishLoadMore()
        refresh.finishRefresh()
    }

    /**
     * On failure the adapter switches to the empty layout. The list is cleared only when the first
     * page failed, so a failed load-more keeps rows already shown.
     */
    override fun onLoadError(error: String) {
        adapter.setEmptyView(R.layout.empty)
        if (currentPage == 1) {
            dealList.clear()
        }
        adapter.notifyDataSetChanged()
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        // Both indicators are stopped because this callback serves refresh and load-more requests
        // alike.
        refresh.finishLoadMore()
        refresh.finishRefresh()
    }

}
