/*
 * Keeps the picked image URIs as LiveData; the list only grows.
 */
package com.ralretix.core.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The images picked for an account on sale. */
class ImagesViewModel : ViewModel() {
    private val images = MutableLiveData<List<Uri>>(emptyList())

    fun getImages(): LiveData<List<Uri>> = images

    fun addImage(uri: Uri) {
        // The list starts as an empty list, so !! holds. A new list is set on each add, so
        // observers are notified.
        images.value = images.value!! + uri
    }
}
