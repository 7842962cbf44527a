/*
 * Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp), which no registry here serves.
 * Only the form post the app makes; OkHttp does the request.
 */
package rxhttp.wrapper.param

import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class RxHttp private constructor(private val url: String) {
    private val form = FormBody.Builder()

    fun add(key: String, value: Any?): RxHttp = apply { form.add(key, value?.toString() ?: "") }

    /** Posts the form and answers the body; no answer or an error status throws IOException. */
    fun execute(): String =
        client.newCall(Request.Builder().url(url).post(form.build()).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} from $url")
            it.body!!.string()
        }

    companion object {
        private val client = OkHttpClient()

        @JvmStatic
        fun postForm(url: String) = RxHttp(url)
    }
}
