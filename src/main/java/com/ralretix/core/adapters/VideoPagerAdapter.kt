/*
 * Gives a ViewPager2 one VideoPageFragment per video, built by newInstance with the video at that
 * position. The page count is the list size.
 */
package com.ralretix.core.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gushenge.core.beans.Video
import com.store.core.fragments.VideoPageFragment

class VideoPagerAdapter(fragment: Fragment, private val videos: List<Video>) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment =
        VideoPageFragment.newInstance(videos[position])

    override fun getItemCount(): Int = videos.size
}
