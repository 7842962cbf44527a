/*
 * Serves a fixed list of fragments and their titles to a ViewPager. The two lists are matched by
 * index, and getCount uses fragments.size, so titles needs at least as many entries as fragments.
 */
package com.ralretix.core.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentTabAdapter(
    fm: FragmentManager,
    val fragments: ArrayList<Fragment>,
    val titles: ArrayList<String>
) :
    // behavior 1: only the current fragment is resumed
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Returns the same prebuilt instance every time; no fragment is created here.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
