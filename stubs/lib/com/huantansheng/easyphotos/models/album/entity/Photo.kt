/* Stand-in for EasyPhotos' picked photo (com.huantansheng.easyphotos), which no registry here serves. */
package com.huantansheng.easyphotos.models.album.entity

import android.net.Uri

class Photo(val uri: Uri)
