/*
 * Wraps two server calls about server openings. Each turns the reply into a small result object
 * and runs the caller's done block against it.
 */
package com.ralretix.core.net.request

import com.gushenge.core.requests.post
import com.ralretix.core.http.bean.DataContent

object ServiceRequest {
    /** A page of openings: code 0 means nothing is listed, p is the next page and max_p the number of pages. */
    class ServiceList(val code: Int, val p: Int, val max_p: Int, val data: ArrayList<DataContent>)

    /** The game of an opening and the seconds until it opens. */
    class ServiceTime(var code: Int = 0, var game: String = "", var time: Long = 0)

    fun getServiceList(page: Int, done: ServiceList.() -> Unit) =
        post<ArrayList<DataContent>>("server", "list", "page" to page) {
            /**
             * A missing data list becomes an empty one, so done can loop over it without a null
             * check.
             */
            ServiceList(code, p, max_p, data ?: arrayListOf()).done()
        }

    fun getServiceTime(createTime: String, done: ServiceTime.() -> Unit) =
        post<ServiceTime>("server", "time", "create_time" to createTime) {
            // Missing reply data gives an empty game and zero seconds.
            ServiceTime(code, data?.game ?: "", data?.time ?: 0).done()
        }
}
