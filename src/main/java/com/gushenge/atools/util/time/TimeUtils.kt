/*
 * Integer division truncates, so 1999 milliseconds since the epoch gives "1".
 */
package com.gushenge.atools.util.time

object TimeUtils {
    /** Seconds since 1970, as text. */
    fun getTimestamp() = (System.currentTimeMillis() / 1000).toString()
}
