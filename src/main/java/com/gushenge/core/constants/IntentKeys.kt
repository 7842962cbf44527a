/*
 * Constant extra names; a sender and a receiver must use the same constant for a value to arrive.
 */
package com.gushenge.core.constants

/**
 * The keys of the extras screens hand on. BaseFragmentActivity picks its page by type.
 */
object IntentKeys {
    const val title = "title"
    const val url = "url"
    const val type = "type"
    const val id = "id"
    const val data = "data"
}
