/*
 * Builds its container in code, picks one fragment from the type extra and puts it into the
 * container.
 */
package com.ralretix.core.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.gushenge.core.beans.Deal
import com.gushenge.core.constants.IntentKeys
import com.ralretix.core.R
import com.store.core.fragments.DealFragment
import com.store.core.fragments.DealProductDetailFragment
import com.store.core.fragments.PageFragment

/**
 * Hosts the page that the type extra names: 9 a deal's details (id extra), 8 the buy page of the
 * Deal in the data extra, 5, 6 and 7 the deal centre's pages, and otherwise the deal centre.
 */
class BaseFragmentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets R.id.container so that the replace below can find it.
        setContentView(FrameLayout(this).apply { id = R.id.container })
        // A missing type extra reads as 0 and falls to the else branch, the deal centre.
        val page = when (intent.getIntExtra(IntentKeys.type, 0)) {
            9 -> DealProductDetailFragment(intent.getStringExtra(IntentKeys.id)!!)
            // The data extra must hold a Deal. For name "A" and money "30", the page text is
            // "A\n¥30".
            8 -> (intent.getSerializableExtra(IntentKeys.data) as Deal).let { PageFragment("购买", "${it.name}\n¥${it.money}") }
            5 -> PageFragment("成交动态", "")
            6 -> PageFragment("我的订单", "")
            7 -> PageFragment("交易须知", "")
            else -> DealFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, page).commit()
    }
}
