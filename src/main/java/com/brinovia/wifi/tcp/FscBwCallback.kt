package com.brinovia.wifi.tcp

/**
 * Every method has an empty default body, so implementers override only what they need.
 */
interface FscBwCallback {
    /**
     * 当连接成功时的回调函数。
     */
    fun connected() {}

    /**
     * 当连接失败时的回调函数。
     */
    fun connectFailed() {}

    /**
     * 当断开连接时的回调函数。
     */
    fun disconnected() {}

    /**
     * 接收到数据包时的回调函数。
     *
     * @param strValue 接收到的数据包字符串形式。
     * @param rawValue 接收到的数据包原始字节数组。
     */
    fun packetReceived(strValue: String, rawValue: ByteArray) {}

    /**
     * 当数据包成功发送时的回调函数。
     *
     * @param strValue 发送的数据包字符串形式。
     * @param data 发送的数据包原始字节数组。
     */
    fun packetSend(strValue: String, data: ByteArray) {}

    /**
     * 用于监控数据包发送进度的回调函数。
     *
     * @param percentage 当前发送进度的百分比。
     * @param data 正在发送的数据包字节数组。
     */
    fun sendPacketProgress(percentage: Int, data: ByteArray) {}

    /**
     * Float overload of the progress callback. Overriding only the Int version does not receive
     * Float calls.
     */
    fun sendPacketProgress(percentage: Float, data: ByteArray) {}

    /**
     * 用于处理来自外设设备的响应。
     *
     * @param strValue 响应的字符串形式，如果不需要可以为 null。
     * @param hexString 响应的十六进制字符串表示，如果不需要可以为 null。
     * @param rawValue 响应的原始字节数组，如果不需要可以为 null。
     * @param timestamp 响应的时间戳，如果不需要可以为 null。
     */
    fun readResponse(
        strValue: String?,
        hexString: String?,
        rawValue: ByteArray?,
        timestamp: String?
    ) {
    }
}
