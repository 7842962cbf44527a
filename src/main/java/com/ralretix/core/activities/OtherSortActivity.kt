/*
 * Shows a paged grid of games for the sort type given in the intent, with pull-to-refresh and
 * scroll-triggered loading. reloadFirstPage replaces the games list with page 1, and loadNextPage
 * appends the next page to it. Both store currentPage and pageCount from the response, and the
 * load-more listener compares the two to decide whether to stop.
 */
package com.ralretix.core.activities

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gushenge.core.beans.Game
import com.gushenge.core.requests.GameRequest
import com.ralretix.core.R
import com.ralretix.core.adapters.v3.GridAdapter
import com.ralretix.core.uis.TitleView

class OtherSortActivity : BaseActivity() {
    private var sortType = "1"
    private val games = arrayListOf<Game>()
    private val adapter = GridAdapter(R.layout.item_game_border, games)
    private var currentPage = 1
    /**
     * Starts above currentPage, so a load-more check passes even before any response arrives.
     */
    private var pageCount = 2
    /**
     * Requests the stored currentPage without incrementing it, so the page number only changes
     * when a response sets currentPage.
     */
    fun loadNextPage() {
        GameRequest.getSortGames(sortType, currentPage) { currentPage, pageCount, data ->
            this.currentPage = currentPage
            this.pageCount = pageCount
            games.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    fun reloadFirstPage() {
        GameRequest.getSortGames(sortType, 1) { currentPage, pageCount, data ->
            this.currentPage = currentPage
            this.pageCount = pageCount
            // Clearing inside the callback keeps the old items on screen until the new first page
            // arrives.
            games.clear()
            games.addAll(data)
            adapter.notifyDataSetChanged()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_sort)
        sortType = intent.getStringExtra("type") ?: "1"
        findViewById<TitleView>(R.id.titleView).setText(
            intent.getStringExtra("name") ?: "默认分类"
        )
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.adapter = adapter
        reloadFirstPage()
        adapter.loadMoreModule.isAutoLoadMore = true
        // Stops load-more from triggering while the list does not yet fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            // With pageCount 3, currentPage 4 ends loading, while currentPage 3 requests again.
            override fun onLoadMore() {
                // Stop loading once the last page has been passed
                if (pageCount < currentPage) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    loadNextPage()
                    // Marks load-more complete as soon as the request starts, not when its data
                    // arrives.
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        findViewById<SwipeRefreshLayout>(R.id.root)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    reloadFirstPage()
                    // Hides the refresh spinner at once, without waiting for the reload callback.
                    findViewById<SwipeRefreshLayout>(R.id.root).isRefreshing = false
                }
            })
    }
}
