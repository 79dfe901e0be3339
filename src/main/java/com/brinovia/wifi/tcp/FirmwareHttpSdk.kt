/*
 * Holds one process-wide FirmwareHttpServer. init creates it only on the first call, so a later
 * context is ignored. Until init runs, the setters and stopServer do nothing and startServer
 * returns null.
 */
package com.brinovia.wifi.tcp

import android.content.Context
import android.net.Uri
import com.brinovia.wifi.http.FirmwareHttpServer

object FirmwareHttpSdk {
    private var httpServer: FirmwareHttpServer? = null

    fun init(context: Context) {
        if (httpServer == null) {
            httpServer = FirmwareHttpServer(context)
        }
    }

    fun setFirmwareUri(uri: Uri) {
        httpServer?.setFirmwareUri(uri)
    }

    fun startServer(fileName: String, type: Int): String? {
        return httpServer?.startServer(fileName, type)
    }

    fun stopServer() {
        httpServer?.stopServer()
    }
}
