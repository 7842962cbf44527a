/* What the Kotlin Android Extensions plugin generated for recyclerview_game_gift.xml: the views by id. The plugin doesn't run under Maven. */
package kotlinx.android.synthetic.main.recyclerview_game_gift

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralretix.core.R

/**
 * The same lookup as recyclerview's recyclerView, under the same name; importing both packages'
 * recyclerView makes the name ambiguous.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
