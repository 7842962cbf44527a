package com.ralretix.core.activities

import com.ralretix.core.shanyun.activity.ShellShanYunActivity

/** The deal centre's "我要卖号" is the account-selling screen. */
typealias SmallActivity = ShellShanYunActivity
