/*
 * Fetches app-level data from the print service: version information for update checks, and the
 * banner list. Both return an Await built on the wrapped-response parser, with typeOf keeping the
 * generic type.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.tplprinter.app.data.response.AppUpdateInfo
import com.torvevel.tplprinter.app.data.response.BannerInfo
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object MainRepository {

    /**
     * Parses a single AppUpdateInfo object, not a list.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun checkAppUpdate(): Await<AppUpdateInfo> =
        RxHttp.get("https://api.print-service.example:8443/version/info")
            .toAwait(BaseRxHttp.wrapResponseParser<AppUpdateInfo>(typeOf<AppUpdateInfo>().javaType))

    /**
     * Banners come from the icon path's carousels endpoint and are parsed as a list.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun getBannerList(): Await<List<BannerInfo>> =
        RxHttp.get("https://api.print-service.example:8443/icon/carousels")
            .toAwait(BaseRxHttp.wrapResponseParser<List<BannerInfo>>(typeOf<List<BannerInfo>>().javaType))
}
