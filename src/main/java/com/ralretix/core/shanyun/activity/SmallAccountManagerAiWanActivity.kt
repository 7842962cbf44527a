/*
 * Shows the small-account layout and immediately toasts that the account has no game small
 * accounts; nothing else happens here.
 */
package com.ralretix.core.shanyun.activity

import android.os.Bundle

import com.ralretix.core.R
import com.ralretix.core.activities.BaseActivity
import com.ralretix.core.utils.DealUtils

class SmallAccountManagerAiWanActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smallaccountmanager)
        DealUtils.showToast("该账户下没有游戏小号")
    }
}
