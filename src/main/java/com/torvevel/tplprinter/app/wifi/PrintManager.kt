/*
 * Holds one shared SocketManager, created with an empty ip and port zero.
 */
package com.torvevel.tplprinter.app.wifi

object PrintManager {
    val wifiManager: SocketManager = SocketManager()
}
