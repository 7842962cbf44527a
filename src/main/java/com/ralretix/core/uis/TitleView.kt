/*
 * A horizontal title bar built in code. It adds its three children itself and exposes only the
 * title text and the more button's listener.
 */
package com.ralretix.core.uis

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralretix.core.R

/** A title bar: a back button that closes the screen, the title and an optional more button. */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val more = ImageView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.color.colorPrimary)
        val back = ImageView(context)
        back.setImageResource(android.R.drawable.ic_media_previous)
        // Does nothing when the view sits in a context that is not an Activity.
        back.setOnClickListener { (context as? Activity)?.finish() }
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        title.setTextColor(resources.getColor(R.color.white))
        title.textSize = 18f
        // Width 0 with weight 1 lets the title fill the room between the two icons, which keeps
        // more at the right end.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        more.setImageResource(android.R.drawable.ic_menu_more)
        more.visibility = View.GONE
        addView(more, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setText(text: String) {
        title.text = text
    }

    fun setOnMoreOnClickListener(listener: OnClickListener) {
        // Once a listener is set, the more button stays visible; nothing here hides it again.
        more.visibility = View.VISIBLE
        more.setOnClickListener(listener)
    }
}
