/*
 * Converts dp to pixels, and starts activities with extras from key-value pairs.
 */
package com.ralretix.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.Serializable

object DensityUtils {
    /**
     * Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5.
     */
    fun dp2px(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp2px(fragment: Fragment, dp: Int) = dp2px(fragment.requireContext(), dp)

    /** Opens cls with each pair as an extra; the values are Strings, numbers or other Serializables. */
    fun startActivity(context: Context, cls: Class<*>, vararg pairs: Pair<String, Any?>) {
        val intent = Intent(context, cls)
        // A value that is not Serializable makes the cast throw ClassCastException.
        pairs.forEach { intent.putExtra(it.first, it.second as Serializable?) }
        // Starting from a context that is not an Activity, such as the application, needs a new
        // task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
