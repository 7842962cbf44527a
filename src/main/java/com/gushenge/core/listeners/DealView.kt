/*
 * All methods do nothing by default, so callers override only the outcomes they need. Bare
 * acknowledgements call onSuccess(), and answers that bring data call onSuccess(bean).
 */
package com.gushenge.core.listeners

/**
 * What a request reports back; a caller overrides the outcomes it cares about.
 */
interface DealView {
    fun onLoginSuccess() {}

    fun onError(error: String) {}

    fun onSuccess() {}

    fun onSuccess(bean: Any) {}

    /** A page of a list: page is the next page to ask for and total the number of pages. */
    fun onListLoaded(bean: Any, page: Int, total: Int) {}

    fun onLoadError(error: String) {}
}
