/*
 * Server-data holders in which every property has a default. Img holds one image url, which
 * ImageViewHolder loads.
 */
package com.ralretix.core.http.bean

/** A server opening; create_time is its time in seconds, day is set when that is today. */
class DataContent(
    var day: String = "",
    var time1: String = "",
    var time2: String = "",
    var server_name: String = "",
    var type: String = "",
    var create_time: String = ""
)

/** A comment (type 0) or a reply to huifu_name (type 1). */
class Huifu(var type: Int = 0, var user_name: String = "", var huifu_name: String = "", var content: String = "")

class Img(var url: String = "")
