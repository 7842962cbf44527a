/*
 * Stand-in for RxHttp's SimpleParser, which no registry here serves: subclassed as
 * object : SimpleParser<T>() {}, it parses a JSON body into T with fastjson.
 */
package rxhttp.wrapper.parse

import com.alibaba.fastjson.JSON
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class SimpleParser<T> {
    private val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    /**
     * This takes the body text, whereas RxHttp's onParse takes the OkHttp Response.
     */
    fun onParse(body: String): T = JSON.parseObject(body, type)
}
