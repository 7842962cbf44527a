/*
 * Small helpers that read the status bar height and resize or re-margin a view by writing its
 * layout params back, which makes the view lay out again; the two extension functions forward to
 * them.
 */
package com.gushenge.atools.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

object ViewSizeUtils {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimension, and then the height
        // falls back to 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }

    fun setWidth(view: View, width: Int) {
        view.layoutParams = view.layoutParams.apply { this.width = width }
    }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The cast throws unless the view's layout params are MarginLayoutParams.
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(left, top, right, bottom) }
    }
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = ViewSizeUtils.setMargins(this, left, top, right, bottom)

fun View.setActualHeight(height: Int) = ViewSizeUtils.setHeight(this, height)
