/* What the Kotlin Android Extensions plugin generated for fragment_deal_product_detail.xml: the views by id. The plugin doesn't run under Maven. */
package kotlinx.android.synthetic.main.fragment_deal_product_detail

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralretix.core.R
import com.ralretix.core.uis.TitleView

/**
 * All reads go through requireView, so they work only between onCreateView and onDestroyView, and
 * each read repeats the lookup. titleView is the TitleView class, which exposes setText and
 * setOnMoreOnClickListener.
 */
val Fragment.titleView: TitleView get() = requireView().findViewById(R.id.titleView)

val Fragment.tvTime: TextView get() = requireView().findViewById(R.id.tvTime)

val Fragment.tvSystem: TextView get() = requireView().findViewById(R.id.tvSystem)

val Fragment.tvAccountName: TextView get() = requireView().findViewById(R.id.tvAccountName)

val Fragment.tvServer: TextView get() = requireView().findViewById(R.id.tvServer)

val Fragment.tvAccountDesc: TextView get() = requireView().findViewById(R.id.tvAccountDesc)

/**
 * Typed as View, so only View members are reachable without a cast.
 */
val Fragment.ivDealReview: View get() = requireView().findViewById(R.id.ivDealReview)

val Fragment.start: Button get() = requireView().findViewById(R.id.start)

val Fragment.tvPrice: TextView get() = requireView().findViewById(R.id.tvPrice)

val Fragment.tvRegTime: TextView get() = requireView().findViewById(R.id.tvRegTime)

val Fragment.tvSelling: TextView get() = requireView().findViewById(R.id.tvSelling)

val Fragment.tvSold: TextView get() = requireView().findViewById(R.id.tvSold)

/**
 * rvImages and rvOthers are two separate lists, and each needs its own adapter and layout manager
 * before it shows rows.
 */
val Fragment.rvImages: RecyclerView get() = requireView().findViewById(R.id.rvImages)

val Fragment.rvOthers: RecyclerView get() = requireView().findViewById(R.id.rvOthers)

val Fragment.btGameDetail: Button get() = requireView().findViewById(R.id.btGameDetail)

/**
 * collect and share are plain ImageViews; their look and click handling come from whoever reads
 * them.
 */
val Fragment.collect: ImageView get() = requireView().findViewById(R.id.collect)

val Fragment.share: ImageView get() = requireView().findViewById(R.id.share)
