/*
 * A text button with two looks, selected and unselected, which the caller switches between.
 */
package com.ralretix.core.uis

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralretix.core.R

/** A filter button of the deal list, coloured while its popup is open. */
class SortButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Every button starts unselected, with the plain text colour and isSelected false.
     */
    init {
        unselect()
    }

    fun select() {
        isSelected = true
        setTextColor(resources.getColor(R.color.colorPrimary))
    }

    fun unselect() {
        isSelected = false
        setTextColor(resources.getColor(R.color.font_33))
    }
}
