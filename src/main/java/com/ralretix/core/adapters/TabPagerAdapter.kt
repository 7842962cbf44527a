/*
 * Gives a ViewPager2 one page per title. Position 0 creates a LikeFragment and every other
 * position a VideoLikeFragment, so the page count follows titles.size while the fragment choice
 * does not.
 */
package com.ralretix.core.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.store.core.fragments.LikeFragment
import com.store.core.fragments.VideoLikeFragment

class TabPagerAdapter(val fragment: Fragment, val titles: ArrayList<String>) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> LikeFragment()
            else -> VideoLikeFragment()
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
