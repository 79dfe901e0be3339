/*
 * Serves one firmware file over HTTP on the local network through NanoHTTPD and reports the URL
 * where it can be fetched. A caller sets the content Uri with setFirmwareUri, then calls
 * startServer. startServer strips a copy suffix from the file name, restarts a running server,
 * starts listening and builds the URL from a local IPv4 address. Each request whose path ends in
 * that name is answered by streaming the Uri's content, and any other request gets 404.
 * firmwareUri and firmwareName are the state shared between setup and request handling.
 */
package com.brinovia.wifi.http

import android.content.Context
import android.net.Uri
import com.brinovia.common.utils.MsgLogger
import fi.iki.elonen.NanoHTTPD
import java.io.IOException
import java.io.InputStream
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

class FirmwareHttpServer(private val context: Context, port: Int = 8080) : NanoHTTPD(port) {

    private var firmwareUri: Uri? = null
    private var firmwareName: String? = null
    companion object {
        private const val TAG = "FirmwareHttpServer"
    }

    private fun getLocalIpAddress(type: Int): String {
        val interfaces: Enumeration<NetworkInterface> =
            NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val networkInterface: NetworkInterface = interfaces.nextElement()
            val addresses: Enumeration<InetAddress> = networkInterface.getInetAddresses()
            while (addresses.hasMoreElements()) {
                val address: InetAddress = addresses.nextElement()
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    val ip = address.getHostAddress()
                    MsgLogger.d("SDK WIFI HTTP getLocalIpAddress ip => $ip  type => $type")
                    when (type) {
                        1 -> {
                            return ip
                        }
                        2 -> {
                            if (ip.startsWith("192.168.1.")) {
                                return ip
                            }
                        }

                        else -> {continue}
                    }

                }
            }
        }
        return "127.0.0.1"
    }



    private fun serveFirmwareFile(): Response {
        MsgLogger.d("SDK WIFI HTTP serveFirmwareFile firmwareUri => $firmwareUri")
        return try {
            // firmwareUri must be set before a matching request arrives; otherwise the !! throws
            // here and the catch answers with status 500.
            val inputStream: InputStream? = context.contentResolver.openInputStream(firmwareUri!!)
            // The body length comes from the file descriptor, or from available() when that length
            // is unknown. A null stream gives 0.
            val size = context.contentResolver.openAssetFileDescriptor(firmwareUri!!, "r")
                ?.use { it.length }?.takeIf { it >= 0 }
                ?: inputStream?.available()?.toLong() ?: 0L
            MsgLogger.d("SDK WIFI HTTP serveFirmwareFile 文件大小 => $size")
            newFixedLengthResponse(
                Response.Status.OK,
                "application/octet-stream",
                inputStream,
                size.toLong(),
            )
        } catch (e: Exception) {
            // Any failure to open or measure the content becomes a plain-text 500 response, not an
            // exception thrown into NanoHTTPD.
            newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Error reading firmware file")
        }
    }

    override fun serve(session: IHTTPSession?): Response {
        val uri = session?.uri
        MsgLogger.d("SDK WIFI HTTP serve uri => $uri")
        // Only the end of the path is checked, so /a/b/name.bin and /name.bin both match a
        // firmwareName of name.bin.
        if (uri != null && (uri.endsWith("/$firmwareName"))) {
            return serveFirmwareFile()
        } else {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found")
        }

    }

    fun setFirmwareUri(uri: Uri) {
        firmwareUri = uri
    }

    fun startServer(fileName: String, type: Int): String? {
        // Removes a space followed by a parenthesised number, so "fw (2).bin" becomes "fw.bin".
        // serve matches against this cleaned name.
        firmwareName = fileName.replace(Regex(" \\(\\d+\\)"), "")
        MsgLogger.d("SDK WIFI HTTP startServer firmwareName => $firmwareName")
        if (isAlive) {
            MsgLogger.d("SDK WIFI HTTP startServer 服务器已在运行，先停止服务器再重启")
            stopServer()
            // Waits 500 ms between stop and the new start.
            Thread.sleep(500)
        }

        return try {
            // 启动 NanoHTTPD 服务器，超时 5000 毫秒，非守护线程
            start(5000, false)

            val ipAddress = getLocalIpAddress(type)
            // listeningPort is the port actually bound, 8080 unless the constructor was given
            // another one.
            val httpUrl = "http://$ipAddress:${listeningPort}/$firmwareName"
            MsgLogger.d( "SDK WIFI HTTP startServer HTTP Server started at $httpUrl")
            httpUrl
        } catch (e: IOException) {
            MsgLogger.e( "SDK WIFI HTTP Error starting HTTP server: ${e.message}")
            // Callers get null instead of a URL when start fails.
            null
        }
    }

    fun stopServer() {
        MsgLogger.e("SDK WIFI HTTP stopServer http server stopped")
        stop()
    }
}
