/*
 * Holds one deal's detail and collected flag as LiveData. Call setDealId, then loadDetail to fill
 * them; toggleCollect then flips the flag through the collection requests. Load errors go to
 * errorMessage, and collection results and errors go to toastMessage.
 */
package com.ralretix.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gushenge.core.beans.DealProductDetail
import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.CollectionRequest
import com.gushenge.core.requests.DealRequest

/** A deal's details and whether the user has collected it. */
class DealProductDetailViewModel : ViewModel() {
    private var id = ""
    val detail = MutableLiveData<DealProductDetail>()
    val collected = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val toastMessage = MutableLiveData<String>()

    fun setDealId(dealId: String) {
        id = dealId
    }

    /**
     * Reads id when called, so setDealId has to come first.
     */
    fun loadDetail() = DealRequest.getDealDetail(id, object : DealView {
        override fun onSuccess(bean: Any) {
            // The cast throws if the success value is not a DealProductDetail.
            bean as DealProductDetail
            detail.value = bean
            collected.value = bean.collected
        }

        override fun onError(error: String) {
            errorMessage.value = error
        }
    })

    /** Collects the deal (type 2) or stops collecting it, as the server agrees. */
    fun toggleCollect() {
        // A null flag, before the detail has loaded, counts as not collected, so the first toggle
        // adds the deal.
        val wasCollected = collected.value == true
        val view = object : DealView {
            override fun onSuccess() {
                // Flips from the state read at the tap, not from the current value.
                collected.value = !wasCollected
                toastMessage.value = if (wasCollected) "已取消收藏" else "收藏成功"
            }

            override fun onError(error: String) {
                toastMessage.value = error
            }
        }
        if (wasCollected) CollectionRequest.removeCollection(id, 2, view) else CollectionRequest.addCollection(id, 2, view)
    }
}
