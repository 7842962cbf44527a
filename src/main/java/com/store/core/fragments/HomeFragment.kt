/*
 * Builds the home screen: a title bar with search, avatar, download and message buttons, above a
 * tab strip and pager whose pages come from a stored JSON list. When the view is created,
 * setupViewPager first runs setupHeader, which wires the buttons, requests the avatar and fills
 * topList with the enabled entries; the pager and tabs are then built from that list. The avatar
 * is requested again on resume and on every hide or show, and hiding or showing also releases all
 * Jzvd video players.
 */
package com.store.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import cn.jzvd.Jzvd

import com.alibaba.fastjson.JSON

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.atools.util.ViewSizeUtils
import com.gushenge.core.beans.IndexTop
import com.gushenge.core.beans.UserInfo
import com.gushenge.core.dao.GlobalConsts
import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.UserRequest
import com.makeramen.roundedimageview.RoundedImageView
import com.ralretix.core.R
import com.ralretix.core.activities.NoticeActivity
import com.ralretix.core.activities.SearchActivity
import com.ralretix.core.activities.UserDataActivity
import com.ralretix.core.adapters.v3.HomePagerAdapter
import com.ralretix.core.download.DownloadAllActivity
import com.ralretix.core.utils.ImageUtils
import com.ralretix.core.utils.checkLogin

import com.ralretix.core.utils.dp2px
import com.ralretix.core.utils.startActivity

class HomeFragment : BaseFragment() {
    /**
     * Enabled tab entries in display order; filled by setupHeader, then read by the pager adapter
     * and the tab titles, so it must be filled before setupViewPager builds them.
     */
    val topList = arrayListOf<IndexTop>()


    /**
     * Called on view setup, on resume and on each hide/show, so the avatar follows login changes.
     * An answer that comes after the view is gone has no icon to fill.
     */
    private fun loadUserIcon() {
        UserRequest.getUserInfo(object : DealView {
            override fun onSuccess(user: Any) {
                user as UserInfo
                ImageUtils.loadImage(view?.findViewById<RoundedImageView>(R.id.icon) ?: return, requireActivity(), user.face)
            }

            override fun onError(error: String) {
                // On failure the avatar falls back to the bundled logo, and the ?. call skips this
                // when the view is already gone.
                view?.findViewById<RoundedImageView>(R.id.icon)?.setImageResource(R.drawable.logo_216_blue)
            }
        })
    }

    /**
     * Must run while the view exists, since every lookup goes through view!!; it leaves topList
     * holding only the enabled entries.
     */
    private fun setupHeader() {
        view!!.findViewById<RelativeLayout>(R.id.titleBar).let {
            // Makes the bar 44dp taller than the status bar so its contents sit below it; at 3x
            // density with a 24px status bar this gives 132 + 24 = 156px.
            ViewSizeUtils.setHeight(it, dp2px(44) + ViewSizeUtils.getStatusBarHeight(requireActivity()))
        }

        view!!.findViewById<LinearLayout>(R.id.search).setOnClickListener {
            startActivity<SearchActivity>()
        }
        // Cleared first so that running again, for example after the view is recreated, does not
        // append the same entries twice.
        topList.clear()
        loadUserIcon()
        view!!.findViewById<RoundedImageView>(R.id.icon).setOnClickListener {
            // The avatar and message buttons open their screens only when checkLogin passes; the
            // download button below opens its screen without that check.
            if (this.checkLogin()) {
                startActivity<UserDataActivity>()
            }


        }
        view!!.findViewById<ImageView>(R.id.download).setOnClickListener {
            startActivity<DownloadAllActivity>()


        }
        view!!.findViewById<ImageView>(R.id.message).setOnClickListener {
            if (checkLogin()) {
                startActivity<NoticeActivity>()
            }


        }
        // Only entries whose status is true become tabs; an empty parse result leaves topList
        // empty and the download icon in its layout state.
        val result: List<IndexTop> = JSON.parseArray(GlobalConsts.getIndexTopJson(), IndexTop::class.java)
        if (result.isNotEmpty()) {
            result.forEach {
                if (it.status) {
                    topList.add(it)
                }
            }
            // With exactly two enabled entries the download icon is hidden; three enabled out of
            // four keeps it visible, and so does any other count, zero included.
            if (topList.size == 2) {
                view!!.findViewById<ImageView>(R.id.download).visibility = View.GONE
            } else {
                view!!.findViewById<ImageView>(R.id.download).visibility = View.VISIBLE
            }
        }
    }


    private fun setupViewPager() {
        setupHeader()
        // With no enabled entries no adapter is set, so the pager and tab strip stay empty and no
        // tab listener is added.
        if (topList.size > 0) {
            val adapter = HomePagerAdapter(this, topList)
            view!!.findViewById<ViewPager2>(R.id.viewpager).adapter = adapter
            view!!.findViewById<ViewPager2>(R.id.viewpager).currentItem = 0
            // Links tabs and pages one to one; each tab's title is the name of the topList entry
            // at the same position.
            TabLayoutMediator(view!!.findViewById(R.id.tabLayout), view!!.findViewById(R.id.viewpager))
            { tab, position ->
                tab.text = topList[position].name

            }.attach()

            // The listener is added after attach, when tab 0 is already selected, so the first tab
            // gets its styled text view here by hand.
            val tabText = View.inflate(requireContext(),R.layout.tab_text_home,null) as TextView

            tabText.text = view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.text
            view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.setCustomView(tabText)
            // A selected tab shows a fresh text view from tab_text_home playing the scale
            // animation; an unselected one drops its custom view and returns to the default tab
            // text.
            view!!.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val tabText = View.inflate(requireContext(),R.layout.tab_text_home,null) as TextView

                    tabText.text = tab?.text
                    tab?.setCustomView(tabText)
                    val animation = AnimationUtils.loadAnimation(
                        context,
                        R.anim.scale
                    )
                    // fillAfter keeps the scaled end state once the animation finishes instead of
                    // snapping back to normal size.
                    animation.fillAfter = true
                    animation.fillBefore = true
                    tabText.startAnimation(animation)


                }

                override fun onTabReselected(tab: TabLayout.Tab?) {


                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.setCustomView(null)
                }
            })


        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.fragment_home, container, false)
    }


    /**
     * Called on each hide and on each show: the avatar is refreshed either way, and all Jzvd
     * players are released so no video keeps playing out of sight.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        loadUserIcon()
     Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        loadUserIcon()

    }

    /**
     * The pager is built here, once the layout from onCreateView exists, because setupHeader and
     * setupViewPager reach it through view!!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

}
