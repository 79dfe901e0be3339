package com.brinovia.wifi.tcp

/**
 * Server side. Here connect listens on a port instead of reaching a peer.
 */
interface FscServerBwApi {
    /**
     * 启动服务端并监听指定端口。
     *
     * @param port 监听端口，默认 8080
     */
    fun connect(port: Int = 8080)
    /**
     * 断开连接。
     */
    fun disconnect()

    /**
     * 发送数据。
     *
     * @param data 要发送的数据
     */
    fun send(data: ByteArray)
}
