/*
 * Shows the collections in a RecyclerView built in code and loads them once, in onCreate.
 */
package com.ralretix.core.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.beans.Collection
import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.CollectionRequest
import com.ralretix.core.adapters.CollectionAdapter
import com.ralretix.core.utils.showToast

/** The logged-in user's collections: games, products and deals. */
class DealCollectionActivity : BaseActivity() {
    private val items = arrayListOf<Collection>()
    /**
     * The adapter is given items itself, so rows appear by adding to items and then notifying the
     * adapter.
     */
    private val adapter = CollectionAdapter(items)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        CollectionRequest.getCollections(object : DealView {
            override fun onSuccess(bean: Any) {
                @Suppress("UNCHECKED_CAST")
                items.addAll(bean as ArrayList<Collection>)
                adapter.notifyDataSetChanged()
            }

            override fun onError(error: String) {
                // Errors, including the network failure message, only show a toast, and the list
                // stays empty.
                showToast(error)
            }
        })
    }
}
