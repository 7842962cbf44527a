/*
 * Shows one trade listing: the id comes from the fragment arguments, the view model loads the
 * detail, and the screen is filled from its LiveData. onCreateView builds the binding and the
 * fragment-scoped view model. After that, onActivityCreated shows a loading dialog, wires the
 * title bar's more button and calls initData, which registers the observers. Each detail emission
 * dismisses the dialog, sets the texts and colors according to shop_ok, sizes and fills two
 * non-scrolling lists, and rebinds the game-detail, buy, collect and share clicks.
 */
package com.store.core.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.setActualHeight
import com.gushenge.core.beans.Deal
import com.gushenge.core.beans.DealProductDetail
import com.gushenge.core.dao.GlobalConsts
import com.gushenge.core.constants.IntentKeys
import com.ralretix.core.R
import com.ralretix.core.activities.BaseFragmentActivity
import com.ralretix.core.activities.BrowserActivity
import com.ralretix.core.adapters.DealAdapter
import com.ralretix.core.databinding.DealProductDetailBinding
import com.ralretix.core.uis.AlertDialogHelper
import com.ralretix.core.utils.DealUtils
import com.ralretix.core.utils.DensityUtils
import com.ralretix.core.viewmodel.DealProductDetailViewModel
import kotlinx.android.synthetic.main.fragment_deal_product_detail.*
import com.ralretix.core.utils.startActivity

class DealProductDetailFragment() : BaseFragment() {

    // The id travels in the arguments, so the fragment can be made again after rotation or
    // process death.
    constructor(dealId: String) : this() {
        arguments = bundleOf(IntentKeys.id to dealId)
    }

    /**
     * Read from the arguments on every access. requireArguments throws when no arguments are set,
     * and the !! throws when the id key is absent.
     */
    val dealId get() = requireArguments().getString(IntentKeys.id)!!

    private lateinit var viewModel: DealProductDetailViewModel
    private lateinit var binding: DealProductDetailBinding

    /**
     * Stays null until onActivityCreated creates it; both the detail and the error observers
     * dismiss it.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Assigned in onActivityCreated and later used for the list layout managers; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var hostActivity: Activity

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The id is handed over before loading is requested, and the observers are registered
        // after. A LiveData observer still receives the current value once it becomes active, so a
        // fast result is not lost.
        viewModel.setDealId(dealId)
        viewModel.loadDetail()
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            // The retry button calls loadDetail again without reopening the loading dialog.
            AlertDialogHelper.showAlert(this, "请注意", it, "重新加载", null, {
                viewModel.loadDetail()
            }) { }
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) {
            requireActivity().apply {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.detail.observe(viewLifecycleOwner, Observer {
            loadingDialog?.dismiss()
            tvTime.text = "上架时间: ${it.create_time}"
            tvSystem.text = "操作系统: ${if (it.system == 1) "Android" else "iOS"}"
            tvAccountName.text = "账号名称: ${it.role_name} "
            tvServer.text = "账号区服: ${it.sname}"
            tvAccountDesc.text = "此账号已创建${it.regday}天,累计充值${it.pay_money}元"
            // shop_ok is compared as the string "1". Any other value, null included, takes the
            // for-sale branch.
            if (it.shop_ok == "1") {
                ivDealReview.visibility = View.GONE
                start.setBackgroundColor(Color.parseColor("#D8D8D8"))
                tvAccountDesc.setBackgroundColor(resources.getColor(R.color.bg_f5))
                start.text = "角色已出售"
            } else {
                ivDealReview.visibility = View.VISIBLE
                start.setBackgroundColor(resources.getColor(R.color.colorAccent))
                tvAccountDesc.setBackgroundColor(Color.parseColor("#fde6d3"))
                start.text = "立即购买"
            }

            tvPrice.text = "¥${it.money}"
            tvRegTime.text = "已注册${it.sellerinfo.regday}天"

            tvSelling.text =
                "${it.sellerinfo.selling}\n 出售中"

            tvSold.text = "${it.sellerinfo.soldout}\n 已卖出"

            // Each image row is taken as 133dp and each other-deal row as 86dp, converted to
            // pixels. For example, 3 images give 399dp, and an empty list gives height 0.
            rvImages.setActualHeight(DensityUtils.dp2px(this@DealProductDetailFragment, 133) * it.images.size)
            rvOthers.setActualHeight(DensityUtils.dp2px(this@DealProductDetailFragment, 86) * it.other.size)

            // Both lists are sized to their full height above, so they never scroll on their own
            rvImages.layoutManager = object : LinearLayoutManager(hostActivity) {
                override fun canScrollVertically(): Boolean = false

                override fun canScrollHorizontally(): Boolean = false

            }
            rvOthers.layoutManager = object : LinearLayoutManager(hostActivity) {
                override fun canScrollVertically(): Boolean = false

                override fun canScrollHorizontally(): Boolean = false

            }
            rvImages.adapter =
                ImageAdapter(R.layout.simple_image_item_1, it.images)
            rvOthers.adapter =
                DealAdapter(R.layout.game_detail_deal_item, it.other)


            // These listeners are replaced on every detail emission, so each click uses the most
            // recently loaded detail.
            btGameDetail.setOnClickListener { _ ->
                DealUtils.openGameDetail(this@DealProductDetailFragment, it.gid)
            }

            // When the login check returns false, this handler does nothing further.
            start.setOnClickListener { _ ->
                if (DealUtils.isLoggedIn(this@DealProductDetailFragment)) {
                    if (it.shop_ok == "1") {
                        Toast.makeText(requireActivity(), "角色已出售", Toast.LENGTH_SHORT).show()
                    } else {
                        // buy() and share() use the first image, or an empty one when there is none.
                        buy(it)
                    }
                }
            }

            collect.setOnClickListener {
                // Only asks the view model to flip the state; the icon changes when collected
                // emits below.
                viewModel.toggleCollect()
            }

            share.setOnClickListener { _ -> share(it) }
        })

        viewModel.collected.observe(viewLifecycleOwner) {
            if (it) {
                collect.setImageResource(R.drawable.game_xq_collect_true)
            } else {
                collect.setImageResource(R.drawable.game_xq_collect_false)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hostActivity = requireActivity()
        loadingDialog = DealUtils.showLoadingDialog(this)
        // Opens the in-app browser on the help page under the configured base URL.
        titleView.setOnMoreOnClickListener {
            requireActivity().startActivity<BrowserActivity>(
                IntentKeys.title to "联系客服",
                IntentKeys.url to "${GlobalConsts.getBaseUrl()}/?ct=app&ac=problem"
            )
        }

        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_deal_product_detail, container, false)
        // Scoped to this fragment, so the view model and its loaded data survive configuration
        // changes. It has to exist before it is set on the binding.
        viewModel = ViewModelProviders.of(this).get(DealProductDetailViewModel::class.java)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, the binding would not observe the view model's LiveData
        // expressions.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Opens BaseFragmentActivity with type 8 and a Deal built from the detail. Fields the detail
     * does not supply are passed as empty strings.
     */
    private fun buy(it: DealProductDetail) {
        requireActivity().startActivity<BaseFragmentActivity>(
            IntentKeys.type to 8,
            IntentKeys.data to Deal(
                "",
                it.id,
                it.images.firstOrNull() ?: "",
                it.introduction,
                it.money,
                it.name,
                it.create_time,
                "",
                "",
                "",
                ""
            )
        )
    }

    /**
     * The shared link points at the listing's web page, built from the base URL and the listing
     * id.
     */
    private fun share(it: DealProductDetail) {
        it.apply {
            DealUtils.share(
                this@DealProductDetailFragment, name, introduction, images.firstOrNull() ?: "",
                "${GlobalConsts.getBaseUrl()}/?ct=trade&ac=info&id=${id}"
            )
        }
    }

    /**
     * Loads each image URL with Glide into R.id.image, and opens a preview of the whole list when
     * a row is tapped.
     */
    inner class ImageAdapter(layoutResId: Int, val beans: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(
            layoutResId,
            beans
        ) {

        override fun convert(helper: BaseViewHolder, item: String) {
            Glide.with(context)
                .load(item)
                .into(helper.getView<ImageView>(R.id.image))
            helper.itemView.setOnClickListener {
                // The position is read when the row is clicked, not when it is bound, so the
                // preview opens at the row's current index.
                DealUtils.previewImages(context, beans, helper.adapterPosition)
            }
        }
    }
}
