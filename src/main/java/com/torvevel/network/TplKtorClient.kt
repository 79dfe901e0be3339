/*
 * Wraps a lazily built Ktor HttpClient on the Android engine that gives its requests a base
 * service URL and os, uuid, version and language_type headers. It exposes suspend helpers for GET,
 * form POST, JSON POST, multipart upload and streaming download. Each helper runs inside
 * withTimeout, using 30 seconds unless the caller passes a limit; downloads default to 300
 * seconds. Upload and download report whole-percent progress on the Main dispatcher, and only when
 * the rounded value changes.
 */
package com.torvevel.network

import com.torvevel.common.ext.mmKv
import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.common.mvvmhelper.ext.appVersion
import com.torvevel.common.util.LocaleManager
import com.torvevel.network.log.TplKtorLogger
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import io.ktor.serialization.gson.gson
import io.ktor.util.cio.readChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object TplKtorClient {
    /**
     * Both limits are in milliseconds, as withTimeout expects.
     */
    private const val REQUEST_TIMEOUT = 30_000L
    private const val DOWNLOAD_TIMEOUT = 300_000L
    private const val HEAD_OS = "os"
    private const val HEAD_UUID = "uuid"
    private const val HEAD_VERSION = "version"
    private const val HEAD_LANGUAGE_TYPE = "language_type"
    /**
     * Matches the first run of three dot-joined digit groups anywhere in the string, so
     * "2.5.1-beta" yields "2.5.1".
     */
    private val versionThreePartRegex = Regex("(\\d+)\\.(\\d+)\\.(\\d+)")

    /**
     * The client is built on first access, and DefaultRequest reads the header values only then.
     * Later changes to the stored unique_id or to LocaleManager.LANGUAGE do not reach this shared
     * client.
     */
    internal val client: HttpClient by lazy {
        createClient()
    }

    internal fun createClient(): HttpClient {
        return HttpClient(Android) {
            install(DefaultRequest) {
                url(TplHttp.SERVICE_URL)
                header(HEAD_OS, "Android")
                header(HEAD_UUID, mmKv.getString("unique_id", "") as String)
                header(HEAD_VERSION, getHeaderVersion())
                header(HEAD_LANGUAGE_TYPE, LocaleManager.LANGUAGE)
            }
            install(ContentNegotiation) {
                gson {
                }
            }
            install(Logging) {
                logger = TplKtorLogger
                // With level NONE the plugin hands nothing to TplKtorLogger; the upload start line
                // is logged by calling the logger directly.
                level = LogLevel.NONE
            }
        }
    }

    private fun getHeaderVersion(): String {
        val version = appContext.appVersion.trim()

        // A blank version is returned as the empty string, and that becomes the version header
        // value.
        if (version.isEmpty()) return version

        val versionThreePart = versionThreePartRegex.find(version)?.groupValues
        if (versionThreePart != null) {
            return "${versionThreePart[1]}.${versionThreePart[2]}.${versionThreePart[3]}"
        }

        // This fallback applies when no three-number run exists: "7.2" stays "7.2", while
        // "1..beta.3.x" drops the empty piece and becomes "1.beta.3".
        val versionOtherPart = version.split('.').filter { it.isNotBlank() }.take(3).joinToString(".")
        return versionOtherPart
    }

    private fun baseFileName(name: String): String? {
        // Strips directory parts in both separator styles, so "a/b\\c.zip" becomes "c.zip".
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        // A blank name, "." or ".." gives null, which lets the caller fall back to another name.
        return base.takeIf { it.isNotBlank() && it != "." && it != ".." }
    }

    suspend fun get(
        url: String,
        param: Map<String, Any?>?,
        timeout: Long? = null,
    ): HttpResponse {
        // When the limit passes, withTimeout throws TimeoutCancellationException to the caller
        // instead of returning a response.
        return withTimeout(timeout ?: REQUEST_TIMEOUT) {
            client.prepareGet {
                url(url)
                param?.forEach {
                    // Each entry becomes a query parameter; a null value is sent as the text
                    // "null" because toString is called on it.
                    parameter(it.key, it.value.toString())
                }
            }.execute()
        }
    }

    suspend fun postForm(
        url: String,
        param: Map<String, Any?>?,
        timeout: Long? = null,
    ): HttpResponse {
        return withTimeout(timeout ?: REQUEST_TIMEOUT) {
            // submitForm sends the entries as a url-encoded POST body and uses the same toString
            // conversion as get.
            client.submitForm(
                url = url,
                formParameters = parameters {
                    param?.forEach {
                        append(it.key, it.value.toString())
                    }
                }
            )
        }
    }

    suspend fun postJson(
        url: String,
        param: Map<String, Any?>?,
        timeout: Long? = null,
    ): HttpResponse {
        return withTimeout(timeout ?: REQUEST_TIMEOUT) {
            client.preparePost {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                param?.let {
                    // A null map sends no body; otherwise the map is turned into JSON by the Gson
                    // converter installed in createClient, chosen by the JSON content type.
                    setBody(it)
                }
            }.execute()
        }
    }

    suspend fun uploadFiles(
        url: String,
        param: Map<String, Any?>?,
        files: Map<String, List<String>>,
        timeout: Long? = null,
        onProgress: (Int) -> Unit,
    ): HttpResponse {
        return withTimeout(timeout ?: REQUEST_TIMEOUT) {
            client.preparePost {
                method = HttpMethod.Post
                url(url)
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            param?.forEach {
                                append(it.key, it.value.toString())
                            }
                            // Every path in a list is appended under the same key, so one field
                            // can carry several files. ChannelProvider opens each file only when
                            // the body is written and takes its size from file.length().
                            files.forEach { (key, paths) ->
                                paths.forEach { path ->
                                    val file = File(path)
                                    append(
                                        key, ChannelProvider(file.length()) { file.readChannel() },
                                        headers = Headers.build {
                                            append(HttpHeaders.ContentType, ContentType.Application.OctetStream.toString())
                                            append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                                        }
                                    )
                                }
                            }
                        },
                        boundary = "uploadBoundary"
                    )
                )
                // Sums the paths across all keys, for the log line only.
                val fileCount = files.map { it.value.size }.sum()
                TplKtorLogger.log("上传开始 " +
                    "Method: POST, " +
                    "URL: ${url}, " +
                    "Params: ${param?.size ?: 0} 个参数, " +
                    "Files: $fileCount 个文件"
                )
                // Holds the last percent sent; starting at -1 makes the first computed value, even
                // 0, get delivered.
                var progress = -1
                onUpload { bytesSentTotal, contentLength ->
                    if (contentLength != null && contentLength > 0) {
                        // For example, 512 of 2048 bytes sent gives 25; progress is skipped when
                        // the total length is unknown or zero.
                        val calculatedProgress = (bytesSentTotal.toFloat() / contentLength * 100).roundToInt()
                        val currentProgress = calculatedProgress.coerceAtMost(100)
                        if (progress != currentProgress) {
                            progress = currentProgress
                            withContext(Dispatchers.Main) {
                                // Exceptions from the callback are swallowed, so the upload
                                // continues.
                                try {
                                    onProgress(currentProgress)
                                } catch (_: Exception) {
                                }

                            }
                        }
                    }
                }
            }.execute()
        }
    }

    suspend fun downloadFile(
        downloadUrl: String,
        saveDir:String,
        fileName: String? = null,
        timeout: Long? = null,
        onProgress: (Int) -> Unit,
    ): String {
        return withTimeout(timeout ?: DOWNLOAD_TIMEOUT) {
            // A dedicated client is used per download and released afterwards
            val client = createClient()
            try {
                val statement = HttpStatement(HttpRequestBuilder().apply {
                    url(downloadUrl)
                    var progress = -1
                    // Same percent calculation and change check as the upload path, applied to
                    // received bytes.
                    onDownload { bytesSentTotal, contentLength ->
                        if (contentLength != null && contentLength > 0) {
                            val calculatedProgress = (bytesSentTotal.toFloat() / contentLength * 100).roundToInt()
                            val currentProgress = calculatedProgress.coerceAtMost(100)
                            if (progress != currentProgress) {
                                progress = currentProgress
                                withContext(Dispatchers.Main) {
                                    try {
                                        onProgress(currentProgress)
                                    } catch (_: Exception) {
                                        // An exception from the callback closes this download's
                                        // client.
                                        client.close()
                                    }
                                }
                            }
                        }
                    }
                    method = HttpMethod.Get
                }, client)
                // The block form keeps the response open until the lambda returns, so the body is
                // streamed inside it, and its result becomes the function's return value.
                statement.execute { response ->
                    if (!response.status.isSuccess()) {
                        throw Exception("Download failed with status: ${response.status}")
                    }
                    // Name choice order: the caller's fileName, then the Content-Disposition
                    // filename reduced by baseFileName (for example filename="docs/report.pdf"
                    // gives "report.pdf"), then the current epoch milliseconds.
                    val finalFileName = fileName ?: run {
                        val contentDisposition = response.headers[HttpHeaders.ContentDisposition]
                        contentDisposition?.let {
                            Regex("filename\\s*=\\s*\"?([^\"]+)\"?").find(it)?.groupValues?.getOrNull(1)
                                ?.let { name -> baseFileName(name) }
                        }
                    } ?: System.currentTimeMillis().toString()
                    val filePath = "$saveDir/$finalFileName"
                    val file = File(filePath)
                    // Creates saveDir and any missing parents before writing.
                    file.parentFile?.mkdirs()
                    val channel = response.bodyAsChannel()
                    // The blocking file write runs on the IO dispatcher; an existing file at the
                    // same path is overwritten.
                    withContext(Dispatchers.IO) {
                        file.outputStream().use { output ->
                            channel.copyTo(output)
                        }
                    }
                    // This is the full path string handed back to the caller.
                    filePath
                }
            } finally {
                // The finally block runs after success, a failed status, or a timeout, so the
                // per-download client is always cancelled and closed.
                client.cancel()
                client.close()
            }
        }
    }

}
