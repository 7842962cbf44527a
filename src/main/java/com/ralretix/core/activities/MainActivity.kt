/*
 * Fills the pager of activity_main with two fragments and links its tab strip to it.
 */
package com.ralretix.core.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralretix.core.R
import com.ralretix.core.adapters.FragmentTabAdapter
import com.store.core.fragments.DealFragment
import com.store.core.fragments.HomeFragment

/** The launcher: the home page and the deal centre as two tabs. */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val pager = findViewById<ViewPager>(R.id.mainPager)
        // The fragment list and the title list are given in the same order, one title per
        // fragment.
        pager.adapter = FragmentTabAdapter(
            supportFragmentManager, arrayListOf<Fragment>(HomeFragment(), DealFragment()), arrayListOf("首页", "交易")
        )
        // setupWithViewPager builds the tabs from the pager's adapter and keeps the selection in
        // sync both ways.
        findViewById<TabLayout>(R.id.mainTabs).setupWithViewPager(pager)
    }
}
