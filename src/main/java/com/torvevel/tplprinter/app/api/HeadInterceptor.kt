/*
 * Adds fixed headers to every outgoing request (platform, a stored device id, app version and
 * current language), then sends the rebuilt request on down the chain.
 */
package com.torvevel.tplprinter.app.api

import com.torvevel.common.ext.getMmKv
import com.torvevel.common.mvvmhelper.base.getAppContext
import com.torvevel.common.mvvmhelper.ext.getAppVersion
import com.torvevel.common.util.LocaleManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 描述　: 设置请求头，统一带上App的版本号等固定信息
 */
class HeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val build: Request.Builder = chain.request().newBuilder()
        build.addHeader("os", "Android").build()
        val uuid = getMmKv().getString("unique_id", "") as String
        build.addHeader("uuid", uuid).build()
        build.addHeader("version", getAppVersion(getAppContext())).build()
        build.addHeader("language_type", LocaleManager.LANGUAGE).build()
        // All headers are added in place on the one builder, so only this final build is what gets
        // sent.
        return chain.proceed(build.build())
    }
}
