/*
 * Gives the shared OkHttp setup: cookies persisted to a file in the external cache directory,
 * fixed timeouts and two interceptors.
 */
package com.torvevel.tplprinter.app.api

import com.torvevel.common.mvvmhelper.base.getAppContext
import com.torvevel.common.mvvmhelper.net.interception.LogInterceptor
import okhttp3.OkHttpClient
import rxhttp.wrapper.cookie.CookieStore

import java.io.File
import java.util.concurrent.TimeUnit

object NetHttpClient {

    /**
     * 获取基本OkHttpClient
     */
    fun getDefaultOkHttpClient(): OkHttpClient.Builder {
        return OkHttpClient.Builder() //创建OkHttpClient对象
            .cookieJar(CookieStore(File(getAppContext().getExternalCacheDir(), "RxHttpCookie")))
            .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
            .readTimeout(2, TimeUnit.MINUTES)//设置读取超时时间
            .writeTimeout(2, TimeUnit.MINUTES)//设置写入超时时间
            .addInterceptor(HeadInterceptor())              //添加添加公共请求参数拦截器
            .addInterceptor(LogInterceptor())               //添加调试信息拦截器
    }
}
