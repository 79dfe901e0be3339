/*
 * Keeps one shared FscClientBwBwApiImp client and forwards connect, send, pause, stop, ping and
 * file calls to it. initClient must run first. Until then each call except ping does nothing,
 * since every call goes through a null-safe call on the stored client.
 */
package com.brinovia.wifi.tcp

import com.brinovia.common.utils.createTestData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.InputStream

object TCPClientManager {

    private var tcpClient: FscClientBwBwApiImp? = null

    /**
     * 客户端需要连接的主机host：端口号
     */
    fun connect(host: String, port1: Int) {
        tcpClient?.connect(host, port1)
    }

    /**
     * 客户端断开连接
     */
    fun disconnect() {
        tcpClient?.disconnect()
    }

    /**
     * 初始化客户端
     */
    fun initClient(callback: FscClientBwBwCallback) {
        // Sets the callback on the getInstance result before storing it.
        tcpClient = FscClientBwBwApiImp.getInstance().also { it.setCallback(callback) }
    }

    /**
     * 客户端发送数据到服务端，这里是字符串转字节发送过去
     */
    fun sendMessage(message: String) {
        tcpClient?.send(message.toByteArray(), false)
    }

    /**
     * 客户端发送数据到服务端，字节流可以传任意数据
     */
    fun sendMessage(byteArray: ByteArray) {
        tcpClient?.send(byteArray, false)
    }

    fun pauseSend() {
        tcpClient?.pauseSend()
    }

    fun continueSend() {
        tcpClient?.continueSend()
    }

    fun stopSend() {
        tcpClient?.stopSend()
    }

    fun ping(ip: String): Boolean {
        // Before initClient has run, the !! throws NullPointerException instead of returning
        // false.
        return tcpClient?.ping(ip)!!
    }

    fun sendFile(size: Int,isWifiMode: Boolean) {
        // Runs in a GlobalScope coroutine, so this returns before the test data is built or sent.
        GlobalScope.launch {
            val fis = createTestData(size)
            tcpClient?.sendFile(fis,isWifiMode)
        }
    }

    fun sendFile(inputStream: InputStream,isWifiMode: Boolean) {
        tcpClient?.sendFile(inputStream,isWifiMode)
    }

}
