/*
 * Stand-in for RxHttp's coroutine calls, which no registry here serves:
 * RxHttp.postForm(url).add(k, v).toParser(parser).await().
 */
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class IAwait<T>(private val http: RxHttp, private val parser: SimpleParser<T>) {
    /**
     * Cancelling the coroutine leaves a running request going here, whereas RxHttp's await cancels
     * the call.
     */
    suspend fun await(): T = withContext(Dispatchers.IO) { parser.onParse(http.execute()) }
}

fun <T> RxHttp.toParser(parser: SimpleParser<T>) = IAwait(this, parser)
