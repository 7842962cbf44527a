/*
 * Binds by handing the row's root and the Img url to loadImage. The root must itself be an
 * ImageView, or the cast throws.
 */
package com.ralretix.core.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralretix.core.http.bean.Img
import com.ralretix.core.utils.loadImage

/** A row of item_images, showing one Img. */
class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(img: Img) = loadImage(itemView as ImageView, img.url)
}
