/*
 * Requests a gift code. On any failure, including a network failure with code -1, view.onError
 * gets msg.
 */
package com.gushenge.core.helpers

import com.gushenge.core.listeners.DealView
import com.gushenge.core.requests.post
import com.gushenge.core.requests.report

object GiftHelper {
    /** Claims a code of the gift for the logged-in user; onSuccess gets the code as a String. */
    fun getGiftCode(id: String, view: DealView) = post<String>("gift", "code", "id" to id) { report(view) }
}
