/*
 * Gives the login and game detail activities second names; each alias is the same class.
 */
package com.ralretix.core.shanyun.activity

import com.ralretix.core.activities.GameDetailActivity
import com.ralretix.core.activities.LoginActivity

typealias LoginAiWanActivity = LoginActivity

typealias GameContentAiWanActivity = GameDetailActivity
