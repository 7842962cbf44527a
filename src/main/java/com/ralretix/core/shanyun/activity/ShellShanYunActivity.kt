/*
 * Lets the user pick up to six images into a fixed three-column grid and routes selling through a
 * login and "shiming" check. Images picked through EasyPhotos go to the view model. The observer
 * on the view model's image list then refills selectedImages, adds the add tile when there is
 * room, resizes the grid and refreshes the adapter. Tapping the last tile opens the picker if it
 * is the add tile, and any other tap opens a preview. onCreate sets the layout and wires the views
 * before it shows a non-cancelable dialog whose two callbacks either send the user to
 * ShiMingWanActivity or disable get_cdk.
 */
package com.ralretix.core.shanyun.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ViewSizeUtils
import com.gushenge.core.beans.IndexTop
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ralretix.core.R
import com.ralretix.core.viewmodel.ImagesViewModel
import com.ralretix.core.uis.AlertDialogHelper
import com.ralretix.core.utils.DealUtils
import com.ralretix.core.utils.DensityUtils
import com.ralretix.core.utils.PhotoEngine

import com.ralretix.core.utils.startActivity

class ShellShanYunActivity : AppCompatActivity() {

    private val topIndexList: ArrayList<IndexTop> = ArrayList()
    private val viewModel: ImagesViewModel by viewModels()

    /**
     * Same list instance the adapter renders: the observer mutates it in place, so reassigning
     * this var would detach it from imageAdapter.
     */
    private var selectedImages = ArrayList<Uri>()//定义图片数组
    /**
     * Built during field initialization, before onCreate, sharing selectedImages rather than
     * copying it.
     */
    private val imageAdapter = ImageAdapter(R.layout.deal_images_item, selectedImages)

    // 用于显示已选图片的适配器
    private inner class ImageAdapter(layoutResId: Int, beans: java.util.ArrayList<Uri>) :
        BaseQuickAdapter<Uri, BaseViewHolder>(layoutResId, beans) {
        // Every entry, the add tile's drawable Uri included, is loaded the same way through Glide.
        override fun convert(helper: BaseViewHolder, item: Uri) {
            val imageView = helper.getView<ImageView>(R.id.imageView)
            Glide.with(context)
                .load(item)
                .into(imageView)
        }
    }

    /**
     * count caps how many photos the picker allows; each returned photo's Uri goes to the view
     * model, and the grid is rebuilt only by the observer; a null result adds nothing.
     */
    private fun openPhotoPicker(count: Int) {
        EasyPhotos.createAlbum(this, false, PhotoEngine.getInstance())
            .setCount(count)
            .setFileProviderAuthority("/")
            .start(object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                    if (photos != null) {
                        // 选择的图片应用到viewModel中
                        for (photo in photos) {
                            viewModel.addImage(photo.uri)
                        }
                    }
                }
            })
    }

    /**
     * Returns the live list itself, so callers see and share later changes.
     */
    fun getTopIndexList(): ArrayList<IndexTop> {
        return topIndexList
    }

    private fun initViews() {
        findViewById<TextView>(R.id.pop_choose).setOnClickListener {
            DealUtils.showToast("暂无游戏")
            // With no stored "uname" or an empty one, the user is sent to login; with a name but
            // "shiming" not equal to "1", ShiMingWanActivity gets type 2 and this screen finishes;
            // otherwise only the toast appears.
            val sharedPref = getSharedPreferences("users_info", Context.MODE_PRIVATE)
            val id = sharedPref.getString("uname", null)
            val shiming = sharedPref.getString("shiming", null)
            if (id == null || "" == id) {
                this.startActivity<LoginAiWanActivity>()
            } else if (shiming != "1") {
                this.startActivity<ShiMingWanActivity>("type" to 2)
                finish()
            }
        }
        findViewById<TextView>(R.id.choose_admin).setOnClickListener {
            DealUtils.showToast("该账户下没有游戏小号")
        }
        // Each emission rebuilds the grid from scratch, so repeated emissions never stack
        // duplicate add tiles.
        viewModel.getImages().observe(this) { images ->
            selectedImages.clear()
            selectedImages.addAll(images)
            // The add tile is appended only below six images: 5 images give 6 entries with the
            // tile, 6 images give 6 entries without it.
            if (selectedImages.size < 6) {
                selectedImages.add(DealUtils.drawableUri(this, R.drawable.deal_add))
            }

            val rv = findViewById<RecyclerView>(R.id.rvImages)

            // 更新RecyclerView的高度
            ViewSizeUtils.setHeight(rv, DensityUtils.dp2px(this, if (selectedImages.size > 3) 205 else 110))

            imageAdapter.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.rvImages).apply {
            // Scrolling is off in both directions, so the height set by the observer decides how
            // many rows show.
            layoutManager = object : GridLayoutManager(this@ShellShanYunActivity, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter = imageAdapter
        }
        imageAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val drawableUri = DealUtils.drawableUri(this@ShellShanYunActivity, R.drawable.deal_add)
                // Only the last position can hold the add tile; at six images the last entry is a
                // real image and goes to preview.
                if (position == selectedImages.size - 1) {
                    if (selectedImages[position] == drawableUri) {
                        // The placeholder is left out of the count, not out of the list, so that a
                        // cancelled picker leaves the grid as it was. For example, 2 images plus
                        // the tile count as 2, so the picker limit is 4.
                        openPhotoPicker(6 - (selectedImages - drawableUri).size)
                    } else {
                        DealUtils.previewImages(this@ShellShanYunActivity,selectedImages,position)
                    }
                } else {
                    // The list passed still contains the add tile whenever fewer than six images
                    // are chosen.
                    DealUtils.previewImages(this@ShellShanYunActivity,selectedImages,position)
                }
            }
        })
        findViewById<Button>(R.id.get_cdk).setOnClickListener {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_add_page)
        initViews()
        // The dialog's result is made non-cancelable, so it can only be left through one of its
        // two callbacks.
        AlertDialogHelper.show(this, "我要卖号", "1.出售申请提交后，官方将冻结小号审核信息，该小号在该游戏中的角色都将移除，无法登陆；\n" +
                "2.审核小号信息需保证真实有效，若审核不通过，或者您下架商品，可重新登录小号；\n" +
                "3.一旦售出，无法找回小号；\n" +
                "4.售出将收取5%手续费（最低5元），月度会员只需收取4%手续费（最低4元），季度会员只需收取3%手续费，年度会员免手续费！剩余收益发送至您的钱包内。\n" +
                "5.商品售出后，买家3天内无投诉，收益可解冻提现。                        ", "立即出售","放弃出售",{
            // "shiming" is read again here; ShiMingWanActivity is started without a "type" extra,
            // so its jumpType is 0 and it just finishes after submitting.
            val sharedPref = getSharedPreferences("users_info", Context.MODE_PRIVATE)
            val shiming = sharedPref.getString("shiming", null)
            if (shiming != "1") {
                this.startActivity<ShiMingWanActivity>()
            }
        },{
            // Disables get_cdk and greys it by swapping its background drawable.
            findViewById<Button>(R.id.get_cdk).isClickable = false
            findViewById<Button>(R.id.get_cdk).background = resources.getDrawable(R.drawable.button_bj_grey)
        }).setCancelable(false)
    }
}
