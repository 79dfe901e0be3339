// Host stand-in for the app's back-end: a small HTTP server on 127.0.0.1 that serves the API of TplApi from the data files in stubs/host/resources/tplserver.
package com.torvevel.host.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.file.Files
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Every API answer is the envelope `{code, message, data}` that TplKtorClient reads (2000 = success).
 * Start it, hand [baseUrl] to the app (`TplHttp.init`), and [close] it when done.
 *
 * Settings: [port] (0 = any free port), [appVersion] (what /version/info offers), [documentLimitMb]
 * (the document size rule of /office2image/v1/cut_images), [firmware]. Records a test can read:
 * [requests], [feedbacks], [uploads].
 */
class FakeTplServer(port: Int = 0) : AutoCloseable {

    /** One request as the server received it; header names are lower case. */
    data class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>)

    /** A firmware file offered by /ota/v2/update; a null code matches any value. [file] names a file in tplserver/files. */
    data class Firmware(
        val name: String,
        val version: String,
        val file: String,
        val chipCode: Int? = null,
        val modelCode: Int? = null,
        val categoryCode: Int? = null,
    )

    private class Part(val name: String?, val fileName: String?, val data: ByteArray)

    private class Reply(val status: Int, val contentType: String, val body: ByteArray, val fileName: String? = null)

    private val gson = GsonBuilder().serializeNulls().create()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)
    private val idCounter = AtomicInteger()
    private val convertLock = Any()

    /** The address to hand to TplHttp.init, without a trailing slash, e.g. http://127.0.0.1:41234 */
    val baseUrl: String = "http://127.0.0.1:${server.address.port}"

    /** Where uploads and converted documents are kept; deleted by [close]. */
    val storageDir: File = Files.createTempDirectory("tpl-server").toFile()

    private val catalog: JsonObject = JsonParser.parseString(
        resourceText("catalog.json").replace("{base}", baseUrl)
    ).asJsonObject

    /** The newest app version; /version/info offers it only to a client whose `version` header is older. */
    @Volatile
    var appVersion: String = catalog.getAsJsonObject("app_version")["version"].asString

    /**
     * The server's size rule per document type, as the app applies it before uploading: a document whose
     * size in whole MB (bytes / 1048576) is over the limit is answered with code 4001. -1 refuses every size.
     */
    val documentLimitMb: MutableMap<String, Int> = ConcurrentHashMap(mapOf("pdf" to 3, "word" to 10, "excel" to 20))

    val firmware: MutableList<Firmware> = CopyOnWriteArrayList(catalog.getAsJsonArray("firmware").map {
        val o = it.asJsonObject
        Firmware(
            o["name"].asString, o["version"].asString, o["file"].asString,
            o["chip_code"]?.asInt, o["model_code"]?.asInt, o["category_code"]?.asInt
        )
    })

    val requests: MutableList<Request> = CopyOnWriteArrayList()

    /** The JSON bodies posted to /feedback/add_feedback. */
    val feedbacks: MutableList<JsonObject> = CopyOnWriteArrayList()

    /** Every file stored by /upload/files and /office2image/v1/upload. */
    val uploads: MutableList<File> = CopyOnWriteArrayList()

    init {
        server.executor = executor
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): FakeTplServer {
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
        executor.shutdownNow()
        storageDir.deleteRecursively()
    }

    // ---------------------------------------------------------------- dispatch

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val method = exchange.requestMethod.uppercase()
            val path = exchange.requestURI.path
            val query = parseQuery(exchange.requestURI.rawQuery)
            requests += Request(
                method, path, query,
                exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            )
            route(exchange, method, path, query)
        } catch (e: Exception) {
            envelope(5000, e.toString(), JsonNull.INSTANCE, 500)
        }
        try {
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            reply.fileName?.let { exchange.responseHeaders.add("Content-Disposition", "attachment; filename=\"$it\"") }
            exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            exchange.responseBody.use { it.write(reply.body) }
        } finally {
            exchange.close()
        }
    }

    private fun route(exchange: HttpExchange, method: String, path: String, query: Map<String, String>): Reply {
        if (method == "GET") {
            when (path) {
                "/icon/carousels" -> return ok(catalog["banners"])
                "/border/type" -> return ok(catalog["border_types"])
                "/border/list" -> return ok(page(select("borders", "type_id", setOf(query["type_id"])), query))
                "/icon/type" -> return ok(catalog["icon_types"])
                "/icon/images" -> return ok(select("icons", "icon_type", setOf(query["icon_type"])))
                "/template/v2/industry" -> return ok(catalog["industries"])
                "/template/v3/templates" -> return ok(page(templates(query["industry_id"]), query))
                "/file/v2/manual" -> return ok(catalog["manuals"])
                "/file/font" -> return ok(fonts(query["language_type"]))
                "/version/info" -> return ok(appUpdate(exchange.requestHeaders.getFirst("version")))
                "/version/download" -> return Reply(200, HTML, downloadPage())
                "/ota/v2/update" -> return ok(lastFirmware(query))
                "/device/machine_list" -> return ok(catalog["machines"])
                "/file/policy" -> return htmlPage("policy", query["language_type"])
                "/file/license" -> return htmlPage("license", query["language_type"])
            }
            when {
                path.startsWith("/files/") -> return dataFile(path.removePrefix("/files/"))
                path.startsWith("/fonts/") -> return fontZip(path.removePrefix("/fonts/"))
                path.startsWith("/uploads/") -> return storedFile("uploads", path.removePrefix("/uploads/"))
                path.startsWith("/converted/") -> return storedFile("converted", path.removePrefix("/converted/"))
            }
        } else if (method == "POST") {
            when (path) {
                "/feedback/add_feedback" -> return feedback(exchange)
                "/upload/files" -> return uploadFiles(exchange)
                "/office2image/v1/upload" -> return uploadDocument(exchange)
                "/office2image/v1/cut_images" -> return cutImages(exchange)
            }
        }
        return envelope(404, "no such endpoint: $method $path", JsonNull.INSTANCE, 404)
    }

    // ---------------------------------------------------------------- catalog queries

    /** The entries of a catalog list whose [key] is one of [values], without that key. */
    private fun select(list: String, key: String, values: Set<String?>): JsonArray {
        val result = JsonArray()
        catalog.getAsJsonArray(list).forEach {
            val o = it.asJsonObject
            if (o[key]?.asString in values) result.add(o.deepCopy().apply { remove(key) })
        }
        return result
    }

    /** `{has_more, list}` for the 1-based page of [items] that the request's page and size name. */
    private fun page(items: JsonArray, query: Map<String, String>): JsonObject {
        val size = (query["size"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val from = (page - 1).toLong() * size
        val list = JsonArray()
        for (i in from until minOf(from + size, items.size().toLong())) list.add(items[i.toInt()])
        return JsonObject().apply {
            addProperty("has_more", from + size < items.size())
            add("list", list)
        }
    }

    /** The templates of a sub-category, or of every sub-category of an industry. */
    private fun templates(industryId: String?): JsonArray {
        val categories = mutableSetOf(industryId)
        catalog.getAsJsonArray("industries").forEach { group ->
            val o = group.asJsonObject
            if (o["unique_id"].asString == industryId) {
                o.getAsJsonArray("children")?.forEach { categories += it.asJsonObject["unique_id"].asString }
            }
        }
        return select("templates", "category", categories)
    }

    /** The fonts for a language; a font without language_types is offered to every language. */
    private fun fonts(language: String?): JsonArray {
        val result = JsonArray()
        catalog.getAsJsonArray("fonts").forEach {
            val o = it.asJsonObject
            val languages = o.getAsJsonArray("language_types")?.map { l -> l.asString }
            if (languages == null || language in languages) result.add(o.deepCopy().apply { remove("language_types") })
        }
        return result
    }

    private fun appUpdate(clientVersion: String?): JsonElement {
        if (compareVersions(appVersion, clientVersion.orEmpty()) <= 0) return JsonNull.INSTANCE
        val info = catalog.getAsJsonObject("app_version")
        return JsonObject().apply {
            add("content", info["content"])
            addProperty("version", appVersion)
            add("upload_url", info["upload_url"])
            addProperty("MD5", md5(downloadPage()))
            addProperty("force_update", false)
        }
    }

    private fun downloadPage(): ByteArray =
        "<!DOCTYPE html><html><body><p>Version $appVersion</p></body></html>".toByteArray()

    private fun lastFirmware(query: Map<String, String>): JsonElement {
        fun matches(code: Int?, key: String) = code == null || code == query[key]?.toIntOrNull()
        val index = firmware.indexOfFirst {
            matches(it.chipCode, "chip_code") && matches(it.modelCode, "model_code") && matches(it.categoryCode, "category_code")
        }
        if (index < 0) return JsonNull.INSTANCE
        val fw = firmware[index]
        return JsonObject().apply {
            addProperty("unique_id", "fw-${index + 1}")
            addProperty("name", fw.name)
            addProperty("version", fw.version)
            addProperty("url", "$baseUrl/files/${fw.file}")
        }
    }

    // ---------------------------------------------------------------- data the app sends

    private fun feedback(exchange: HttpExchange): Reply {
        val body = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        if (!body.isJsonObject) return envelope(4000, "a JSON object is expected", JsonNull.INSTANCE)
        feedbacks += body.asJsonObject
        return ok(JsonNull.INSTANCE)
    }

    private fun uploadFiles(exchange: HttpExchange): Reply {
        val parts = parseMultipart(exchange).filter { it.name == "files" && it.fileName != null }
        if (parts.isEmpty()) return envelope(4000, "no file in field files", JsonNull.INSTANCE)
        val urls = JsonArray()
        parts.forEach { urls.add("$baseUrl/uploads/${store(it)}") }
        return ok(JsonObject().apply { add("fileUrls", urls) })
    }

    private fun uploadDocument(exchange: HttpExchange): Reply {
        val part = parseMultipart(exchange).firstOrNull { it.name == "file" && it.fileName != null }
            ?: return envelope(4000, "no file in field file", JsonNull.INSTANCE)
        return ok(JsonObject().apply { addProperty("file", store(part)) })
    }

    /** Turns an uploaded document into one PDF and answers its URL as images[0]. */
    private fun cutImages(exchange: HttpExchange): Reply {
        val body = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
        val key = body["file"]?.asString ?: return envelope(4000, "file is missing", JsonNull.INSTANCE)
        val source = resolveStored("uploads", key)
        if (source == null || !source.isFile) return envelope(4004, "no such uploaded file: $key", JsonNull.INSTANCE)
        val type = when (source.extension.lowercase()) {
            "pdf" -> "pdf"
            "doc", "docx" -> "word"
            "xls", "xlsx" -> "excel"
            else -> return envelope(4000, "not a PDF, Word or Excel file: ${source.name}", JsonNull.INSTANCE)
        }
        val limit = documentLimitMb[type]
        if (limit != null && source.length() / (1024 * 1024) > limit) {
            return envelope(4001, "the $type document is over the size limit", JsonNull.INSTANCE)
        }
        val outDir = File(storageDir, "converted/${source.parentFile.name}").apply { mkdirs() }
        val pdf = if (type == "pdf") {
            source.copyTo(File(outDir, source.name), overwrite = true)
        } else {
            convertToPdf(source, outDir)
        }
        // the name is URL-encoded (spaces as %20): storedFile decodes it
        val images = JsonArray().apply { add("$baseUrl/converted/${outDir.name}/${URLEncoder.encode(pdf.name, "UTF-8").replace("+", "%20")}") }
        return ok(JsonObject().apply { add("images", images) })
    }

    private fun convertToPdf(source: File, outDir: File): File {
        // One LibreOffice at a time: instances that share a profile cannot run side by side.
        synchronized(convertLock) {
            val profile = File(storageDir, "soffice-profile")
            val log = File(storageDir, "soffice.log")
            val process = ProcessBuilder(
                SOFFICE, "-env:UserInstallation=file://${profile.absolutePath}",
                "--headless", "--norestore", "--convert-to", "pdf", "--outdir", outDir.absolutePath, source.absolutePath
            ).redirectErrorStream(true).redirectOutput(log).start()
            if (!process.waitFor(180, TimeUnit.SECONDS)) {
                process.destroyForcibly()
                throw IOException("$SOFFICE did not finish converting ${source.name}")
            }
            val pdf = File(outDir, source.nameWithoutExtension + ".pdf")
            if (process.exitValue() != 0 || !pdf.isFile) {
                throw IOException("$SOFFICE could not convert ${source.name}: ${log.readText()}")
            }
            return pdf
        }
    }

    /** Keeps an uploaded part as uploads/<id>/<name>; returns "<id>/<name>". */
    private fun store(part: Part): String {
        val name = File(part.fileName!!).name.replace(Regex("[^\\w.\\- ]"), "_").ifBlank { "file" }
        val id = idCounter.incrementAndGet().toString()
        val file = File(storageDir, "uploads/$id/$name")
        file.parentFile.mkdirs()
        file.writeBytes(part.data)
        uploads += file
        return "$id/$name"
    }

    // ---------------------------------------------------------------- files

    private fun dataFile(name: String): Reply {
        if (name.contains("/") || name.contains("..")) return notFound()
        val bytes = resourceBytes("files/$name") ?: return notFound()
        return Reply(200, contentType(name), bytes, name)
    }

    private fun storedFile(dir: String, key: String): Reply {
        val file = resolveStored(dir, URLDecoder.decode(key, "UTF-8")) ?: return notFound()
        if (!file.isFile) return notFound()
        return Reply(200, contentType(file.name), file.readBytes(), file.name)
    }

    /** A file inside storageDir/<dir>, or null for a key that leads out of it. */
    private fun resolveStored(dir: String, key: String): File? {
        val root = File(storageDir, dir).canonicalFile
        val file = File(root, key).canonicalFile
        return if (file.path.startsWith(root.path + File.separator)) file else null
    }

    /** A zip that holds <file_name>/<file_name>-Regular.<ext>, for the fonts of the catalog; the font is the first .ttf/.otf in src/main/assets. */
    private fun fontZip(zipName: String): Reply {
        val fileName = zipName.removeSuffix(".zip")
        val known = catalog.getAsJsonArray("fonts").any { it.asJsonObject["file_name"].asString == fileName }
        val font = File(System.getProperty("user.dir"), "src/main/assets")
            .listFiles { f -> f.isFile && f.extension.lowercase() in setOf("ttf", "otf") }?.minByOrNull { it.name }
        if (!known || font == null) return notFound()
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("$fileName/"))
            zip.closeEntry()
            zip.putNextEntry(ZipEntry("$fileName/$fileName-Regular.${font.extension.lowercase()}"))
            font.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
        return Reply(200, "application/zip", out.toByteArray(), "$fileName.zip")
    }

    /** The policy or licence page; pages/<name>_<language>.html where it exists, else pages/<name>.html. */
    private fun htmlPage(name: String, language: String?): Reply {
        val bytes = language?.takeIf { it.matches(Regex("[\\w-]+")) }?.let { resourceBytes("pages/${name}_$it.html") }
            ?: resourceBytes("pages/$name.html") ?: return notFound()
        return Reply(200, HTML, bytes)
    }

    // ---------------------------------------------------------------- helpers

    private fun ok(data: JsonElement?): Reply = envelope(2000, "", data ?: JsonNull.INSTANCE)

    private fun envelope(code: Int, message: String, data: JsonElement, status: Int = 200): Reply {
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
            add("data", data)
        }
        return Reply(status, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
    }

    /** A 404 with an empty body. */
    private fun notFound() = Reply(404, "text/plain; charset=utf-8", ByteArray(0))

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val key = it.substringBefore("=")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        } ?: emptyMap()

    /** The parts of a multipart/form-data body; a part may carry several Content-Disposition lines. */
    private fun parseMultipart(exchange: HttpExchange): List<Part> {
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: return emptyList()
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1) ?: return emptyList()
        val body = exchange.requestBody.readBytes()
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val nextDelimiter = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = mutableListOf<Part>()
        var pos = indexOf(body, delimiter, 0)
        while (pos >= 0) {
            var start = pos + delimiter.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            if (start + 1 < body.size && body[start] == '\r'.code.toByte() && body[start + 1] == '\n'.code.toByte()) start += 2
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headerEnd < 0) break
            val dispositions = String(body, start, headerEnd - start, Charsets.UTF_8).split("\r\n")
                .filter { it.startsWith("content-disposition:", ignoreCase = true) }
            val end = indexOf(body, nextDelimiter, headerEnd + 4)
            if (end < 0) break
            fun param(regex: Regex) = dispositions.firstNotNullOfOrNull { regex.find(it)?.groupValues?.get(1) }
            parts += Part(
                param(Regex("(?<![\\w*])name=\"?([^\";]*)\"?")),
                param(Regex("filename=\"?([^\";]*)\"?")),
                body.copyOfRange(headerEnd + 4, end)
            )
            pos = end + 2
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = Regex("\\d+").findAll(a).map { it.value.toLong() }.toList()
        val y = Regex("\\d+").findAll(b).map { it.value.toLong() }.toList()
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    private fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun contentType(name: String): String = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "pdf" -> "application/pdf"
        "mp4" -> "video/mp4"
        "zip" -> "application/zip"
        "html" -> HTML
        else -> "application/octet-stream"
    }

    private fun resourceBytes(name: String): ByteArray? =
        FakeTplServer::class.java.getResourceAsStream("/tplserver/$name")?.use { it.readBytes() }

    private fun resourceText(name: String): String =
        resourceBytes(name)?.toString(Charsets.UTF_8) ?: throw IOException("missing server data file tplserver/$name")

    companion object {
        /** The system property that the tests and the start command set to [baseUrl] for the app. */
        const val SERVICE_URL_PROPERTY = "tpl.service.url"

        private const val HTML = "text/html; charset=utf-8"

        /** The LibreOffice program that turns Word and Excel files into PDF. */
        private const val SOFFICE = "soffice"
    }
}
