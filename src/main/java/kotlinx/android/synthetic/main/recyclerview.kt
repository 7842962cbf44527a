/* What the Kotlin Android Extensions plugin generated for recyclerview.xml: the views by id. The plugin doesn't run under Maven. */
package kotlinx.android.synthetic.main.recyclerview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralretix.core.R

/**
 * Both getters read through requireView. recyclerview_game_gift declares the same recyclerView
 * name, so only one of the two packages can be imported with a star.
 */
val Fragment.root: View get() = requireView().findViewById(R.id.root)

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
