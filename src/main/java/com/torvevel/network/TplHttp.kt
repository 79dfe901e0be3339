/*
 * Wraps backend HTTP calls so that each one returns a Pair of result and error instead of
 * throwing. The GET, form POST, JSON POST and upload helpers hand a TplKtorClient call to
 * internalRequest, which parses the response as ApiBody<T> and keeps its data only when code
 * equals CODE_SUCCESS. downloadFile calls TplKtorClient directly and skips the ApiBody step. In
 * every path a ResponseException becomes a TplHttpException built from its response, and other
 * exceptions are returned unchanged.
 */
package com.torvevel.network

import com.torvevel.network.bean.ApiBody
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

/**
 * 后台客户端请求封装
 */
object TplHttp {

    /**
     * Being lateinit, reading this before init has assigned it throws
     * UninitializedPropertyAccessException; calling init again overwrites it.
     */
    lateinit var SERVICE_URL: String

    fun init(serviceUrl: String) {
        // 初始化
        SERVICE_URL = serviceUrl
    }

    /**
     * 执行GET请求
     */
    suspend inline fun <reified T : Any?> get(
        apiUrl: String,
        param: Map<String, Any>? = null,
        timeout: Long? = null
    ): Pair<T?, Exception?> = internalRequest<T> {
        TplKtorClient.get(
            apiUrl,
            param,
            timeout
        )
    }

    /**
     * 执行POST请求,使用Form提交
     */
    suspend inline fun <reified T : Any?> postForm(
        apiUrl: String,
        param: Map<String, Any>? = null,
        timeout: Long? = null
    ): Pair<T?, Exception?> = internalRequest<T> {
        TplKtorClient.postForm(
            apiUrl,
            param,
            timeout
        )
    }

    /**
     * 执行POST请求,使用Json提交
     */
    suspend inline fun <reified T : Any?> postJson(
        apiUrl: String,
        param: Map<String, Any>? = null,
        timeout: Long? = null
    ): Pair<T?, Exception?> = internalRequest<T> {
        TplKtorClient.postJson(
            apiUrl,
            param,
            timeout
        )
    }

    /**
     * POST上传文件
     * @param param 要提交的form参数, Map<参数名称, [要提交的值]>
     * @param files 要上传的文件, Map<参数名称, [文件路径列表]>
     * @param timeout 超时, null为不设置
     * @param onProgress 进度回调,默认不处理
     */
    suspend inline fun <reified T : Any?> uploadFiles(
        apiUrl: String,
        param: Map<String, Any>? = null,
        files: Map<String, List<String>>,
        timeout: Long? = null,
        noinline onProgress: (Int) -> Unit = {}
    ): Pair<T?, Exception?> = internalRequest<T> {
        // onProgress is declared noinline because it is captured inside this lambda rather than
        // invoked inline.
        TplKtorClient.uploadFiles(
            apiUrl,
            param,
            files,
            timeout,
            onProgress
        )
    }

    /**
     * 下载文件
     * @param saveDir 文件保存目录
     * @param fileName 文件名称,可为空
     * @param timeout 超时, null为不设置
     * @param onProgress 进度回调,默认不处理
     */
    suspend fun downloadFile(
        downloadUrl: String,
        saveDir: String,
        fileName: String? = null,
        timeout: Long? = null,
        onProgress: (Int) -> Unit = {}
    ): Pair<String?, Exception?> {
        try {
            val result = TplKtorClient.downloadFile(
                downloadUrl,
                saveDir,
                fileName,
                timeout,
                onProgress
            )
            // The string is returned exactly as TplKtorClient.downloadFile gives it, with no
            // ApiBody code check.
            return Pair(result, null)
        } catch (e: ResponseException) {
            // Uses the same error mapping as internalRequest, so download and API failures reach
            // callers in the same form.
            return Pair(null, TplHttpException.create(e.response))
        } catch (e: Exception) {
            return Pair(null, e)
        }
    }

    // ================= 内部工具方法 =================

    /**
     * 通用请求处理逻辑(解析外层ApiBody<T>)
     */
    suspend inline fun <reified T : Any?> internalRequest(
        noinline requestAction: suspend () -> HttpResponse
    ): Pair<T?, Exception?> {
        // 假定对方总是返回ApiBody<T>格式的数据
        try {
            val resp = requestAction()
            // A body that cannot be parsed as ApiBody throws here and comes back through the
            // generic Exception branch.
            val body = resp.body<ApiBody<T?>?>() // 在此对返回结果进行了Model解析
            // A null body, or any code other than CODE_SUCCESS, counts as failure even when the
            // HTTP call itself succeeded.
            if (body != null && body.code == ApiBody.CODE_SUCCESS) {
                // data may be null on success, giving Pair(null, null), so callers must test the
                // second element to detect failure.
                return Pair(body.data, null)
            }
            return Pair(null, TplHttpException.create(resp))
        } catch (e: ResponseException) {
            // This catch must stay ahead of the generic one, or error responses would be returned
            // raw instead of as TplHttpException.
            return Pair(null, TplHttpException.create(e.response))
        } catch (e: Exception) {
            return Pair(null, e)
        }
    }

}
