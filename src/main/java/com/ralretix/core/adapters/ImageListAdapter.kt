/*
 * Plain RecyclerView adapter over a list of Img. Each row is inflated from item_images without
 * being attached to the parent, wrapped in an ImageViewHolder, and filled by that holder's bind
 * with the Img at its position.
 */
package com.ralretix.core.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralretix.core.R
import com.ralretix.core.http.bean.Img

class ImageListAdapter(val images: List<Img>) : RecyclerView.Adapter<ImageViewHolder>() {
    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_images, parent, false))
    }
}
