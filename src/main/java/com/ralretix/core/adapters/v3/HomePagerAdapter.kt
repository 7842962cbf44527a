/*
 * ViewPager2 asks createFragment for each position on demand, and the tab count is the size of
 * tabs. A tab's name must equal 礼包 exactly to get the gift list.
 */
package com.ralretix.core.adapters.v3

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gushenge.core.beans.IndexTop
import com.store.core.fragments.GiftListFragment
import com.store.core.fragments.ServiceListFragment

/** The home tabs: the tab named 礼包 lists gifts, the others list server openings. */
class HomePagerAdapter(fragment: Fragment, private val tabs: List<IndexTop>) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment =
        if (tabs[position].name == "礼包") GiftListFragment() else ServiceListFragment()

    override fun getItemCount() = tabs.size
}
