/* Stand-in for EasyPhotos' result callback (com.huantansheng.easyphotos), which no registry here serves. */
package com.huantansheng.easyphotos.callback

import com.huantansheng.easyphotos.models.album.entity.Photo

abstract class SelectCallback {
    abstract fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean)
}
