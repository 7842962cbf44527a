/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry here serves: the album is
 * the system's image picker, and at most the set count of the picked images come back as Photos.
 */
package com.huantansheng.easyphotos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.engine.ImageEngine
import com.huantansheng.easyphotos.models.album.entity.Photo

object EasyPhotos {
    @JvmStatic
    fun createAlbum(activity: FragmentActivity, isShowCamera: Boolean, imageEngine: ImageEngine) = AlbumBuilder(activity)
}

class AlbumBuilder(private val activity: FragmentActivity) {
    private var count = 1

    fun setCount(count: Int) = apply { this.count = count }

    /** The system picker takes no photos, so no file is shared through a provider. */
    fun setFileProviderAuthority(authority: String) = this

    fun start(callback: SelectCallback) {
        val picker = PickerFragment()
        picker.count = count
        picker.callback = callback
        activity.supportFragmentManager.beginTransaction().add(picker, "easyphotos").commitNow()
    }
}

/** Starts the picker and hands its answer to the callback. */
class PickerFragment : Fragment() {
    var count = 1
    var callback: SelectCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        parentFragmentManager.beginTransaction().remove(this).commit()
        if (resultCode != Activity.RESULT_OK || data == null) return
        val clip = data.clipData
        val uris = if (clip == null) listOfNotNull(data.data) else (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        // isOriginal is always false here, because the system picker has no original-size choice.
        callback?.onResult(ArrayList(uris.take(count).map { Photo(it) }), false)
    }
}
