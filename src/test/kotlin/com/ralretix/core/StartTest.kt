/*
 * Launches MainActivity and checks that it opens on the first of exactly two tabs, "首页" then "交易",
 * with the search view showing. Also inflates the deal product detail layout through
 * DataBindingUtil to show that it produces its generated binding class.
 */
package com.ralretix.core

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralretix.core.activities.MainActivity
import com.ralretix.core.databinding.FragmentDealProductDetailBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun launcherShowsHomeAndDealTabs() {
        val main = start<MainActivity>()
        idle()
        val tabs = main.findViewById<TabLayout>(R.id.mainTabs)
        // The labels are compared as an ordered list, so adding, removing or reordering a tab
        // fails this check. getTabAt gives a tab for every index below tabCount, so the !! holds
        // here.
        assertEquals(listOf("首页", "交易"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(0, main.findViewById<ViewPager>(R.id.mainPager).currentItem)
        assertTrue(main.findViewById<View>(R.id.search).isShown)
    }

    @Test
    fun dealDetailLayoutInflatesToItsBinding() {
        // With a null parent and attachToParent false, the layout is inflated on its own, so no
        // container view is needed.
        val binding = DataBindingUtil.inflate<FragmentDealProductDetailBinding>(
            LayoutInflater.from(app), R.layout.fragment_deal_product_detail, null, false
        )
        assertTrue(binding is FragmentDealProductDetailBinding)
    }
}
