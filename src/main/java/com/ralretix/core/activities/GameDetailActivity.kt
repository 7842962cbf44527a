/*
 * Publishes the gid extra as the current game, loads the game's detail and then shows the gift
 * fragment; onDestroy clears the current game again.
 */
package com.ralretix.core.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.gushenge.core.dao.GlobalConsts
import com.gushenge.core.requests.GameRequest
import com.ralretix.core.R
import com.store.core.fragments.GiftDetailFragment

/** The game of the gid extra: its name as the title and its gifts. */
class GameDetailActivity : BaseActivity() {
    /**
     * Empty until the detail arrives; getGameIcon returns it.
     */
    private var gameIcon = ""

    fun getGameIcon() = gameIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        val gid = intent.getStringExtra("gid")!!
        GlobalConsts.setGameId(gid)
        GameRequest.getGameDetail(gid) {
            gameIcon = it.icon
            title = it.name
            // commitAllowingStateLoss is used because the answer may arrive after the state is
            // saved, when commit() would throw.
            supportFragmentManager.beginTransaction().replace(R.id.container, GiftDetailFragment()).commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalConsts.setGameId("")
    }
}
