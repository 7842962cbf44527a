/*
 * The flag is on only when the setting reads "true", in any letter case.
 */
package com.ralretix.core.common.config.app.flags

import com.gushenge.core.dao.GlobalConsts

object AppFlags {
    /** Whether the agreement links come from the settings rather than the fixed ones in the screens. */
    fun useGlobalLinks() = GlobalConsts.setting("configured_links").toBoolean()
}
