/* What the Kotlin Android Extensions plugin generated for fragment_deal.xml: the views by id. The plugin doesn't run under Maven. */
package kotlinx.android.synthetic.main.fragment_deal

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralretix.core.R
import com.ralretix.core.uis.SortButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * These getters go through requireView, so they throw IllegalStateException before onCreateView
 * returns a view and after onDestroyView.
 */
val Fragment.close: ImageView get() = requireView().findViewById(R.id.close)

val Fragment.tvTitle: TextView get() = requireView().findViewById(R.id.tvTitle)

val Fragment.titleMore: ImageView get() = requireView().findViewById(R.id.titleMore)

/**
 * R.id.rvFun is also the id AccountsTest looks up in the main screen's second fragment.
 */
val Fragment.rvFun: RecyclerView get() = requireView().findViewById(R.id.rvFun)

/**
 * The three filter buttons have to be SortButton in the layout, or reading them fails with a
 * ClassCastException.
 */
val Fragment.sbPlatform: SortButton get() = requireView().findViewById(R.id.sbPlatform)

val Fragment.sbSort: SortButton get() = requireView().findViewById(R.id.sbSort)

val Fragment.sbFilter: SortButton get() = requireView().findViewById(R.id.sbFilter)

val Fragment.rvList: RecyclerView get() = requireView().findViewById(R.id.rvList)

/**
 * The pull-to-refresh container around the list.
 */
val Fragment.refresh: SmartRefreshLayout get() = requireView().findViewById(R.id.refresh)
