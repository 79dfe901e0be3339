/*
 * Fetches icon material from the print service: the list of icon types, and the icons of one type
 * id. Each call returns an Await whose parser unwraps the server's wrapped response into the
 * Kotlin type named by typeOf.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.tplprinter.app.data.response.IconInfo
import com.torvevel.tplprinter.app.data.response.MaterialTypeInfo
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object IconRepository {

    /**
     * Sends typeId as the icon_type query value and parses a list of IconInfo.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun iconList(typeId: String): Await<List<IconInfo>> =
        RxHttp.get("https://api.print-service.example:8443/icon/images?icon_type=$typeId")
            .toAwait(BaseRxHttp.wrapResponseParser<List<IconInfo>>(typeOf<List<IconInfo>>().javaType))

    /**
     * Takes no arguments and parses the icon types as MaterialTypeInfo items.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun iconTypeList(): Await<List<MaterialTypeInfo>> =
        RxHttp.get("https://api.print-service.example:8443/icon/type")
            .toAwait(BaseRxHttp.wrapResponseParser<List<MaterialTypeInfo>>(typeOf<List<MaterialTypeInfo>>().javaType))
}
