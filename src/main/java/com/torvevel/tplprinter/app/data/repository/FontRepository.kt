/*
 * Requests the font list for one language type and returns an Await that parses the wrapped server
 * response into TypefaceInfo items.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.tplprinter.app.data.response.TypefaceInfo
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object FontRepository {

    @OptIn(ExperimentalStdlibApi::class)
    fun fontList(languageType: String?, timeoutMs: Long? = null): Await<List<TypefaceInfo>> {
        val rx = RxHttp.get("https://api.print-service.example:8443/file/font?language_type=$languageType")
        // A null timeoutMs keeps the client's default timeouts; otherwise the same value sets
        // connect, read and write.
        timeoutMs?.let { rx.connectTimeout(it).readTimeout(it).writeTimeout(it) }
        // typeOf keeps the list's element type for the parser.
        return rx.toAwait(BaseRxHttp.wrapResponseParser<List<TypefaceInfo>>(typeOf<List<TypefaceInfo>>().javaType))
    }
}
