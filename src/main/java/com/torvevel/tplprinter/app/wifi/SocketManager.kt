/*
 * Opens a TCP socket to an ip and port, writes raw bytes to it and reads fixed-size replies as hex
 * text. The ip and port come from the secondary constructor or the setters. They are read only
 * inside connectSocket, so they must be set before connecting. The socket field is shared by every
 * method and replaced on each connect. socketPacketReceived needs a prior connect, and
 * writeDataImmediately returns false without a connected socket.
 */
package com.torvevel.tplprinter.app.wifi

import com.torvevel.tplprinter.app.util.DataConversionUtils
import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.torvevel.common.mvvmhelper.ext.logE

/**
 * Socket 管理 和 读写数据  [SocketManager.socketPacketReceived] [SocketManager.writeDataImmediately]  [SocketManager.connectSocket]
 */
class SocketManager() {

    /**
     * Resolved only in connectSocket, so changes take effect on the next connect.
     */
    private var ip: String = ""
    private var port: Int = 0

    private lateinit var address: InetAddress
    private lateinit var socketAddress: SocketAddress

    constructor(ip: String, port: Int) : this() {
        this.ip = ip
        this.port = port
    }


    /**
     * Null until the first connectSocket.
     */
    private var socket: Socket? = null

    suspend fun connectSocket(): Boolean {
        try {
            // Runs on the IO dispatcher because host resolution and connect block.
            withContext(Dispatchers.IO) {
                // A previously connected socket is closed before a new one replaces it.
                if (socket?.isConnected == true) {
                    socket?.close()
                }
                socket = Socket()
                address = InetAddress.getByName(ip)
                socketAddress = InetSocketAddress(address, port)
                socket?.keepAlive = true
                socket?.tcpNoDelay = true
                // Waits at most 3000 ms; a timeout or an unresolvable host throws and ends in the
                // catch, returning false.
                socket?.connect(socketAddress, 3000)
            }
            // Not null here, because the block above assigned a new Socket before any call that
            // could fail.
            return socket!!.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            e.message.logE()
            return false
        }
    }

    /**
     * Closes the socket but keeps the reference, so isConnected then reports false through
     * isClosed.
     */
    fun disConnected() {
        try {
            socket?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun isConnected(): Boolean {
        return try {
            // Socket.isConnected stays true after close, so isClosed is checked too.
            socket?.isConnected == true && socket?.isClosed == false
        } catch (ex: IOException) {
            ex.printStackTrace()
            false
        }
    }

    fun setIp(ip: String) {
        this.ip = ip
    }

    /**
     * @param [size] 读取命令长度
     */
    fun socketPacketReceived(size: Int = 50): String {
            // Requires connectSocket first, since the socket is dereferenced with !!; the read
            // below blocks until data arrives.
            val inputStream = socket!!.getInputStream()
            val dis = DataInputStream(inputStream)
            val buffer = ByteArray(size)
            // One read fills at most size bytes; any bytes it does not fill stay zero, and -1
            // means the stream ended.
            if (dis.read(buffer) == -1) {
                return ""
            }

            // Collect the non-zero bytes
            val list = mutableListOf<Byte>()
            for (i in buffer) {
                if (i != 0.toByte()) {
                    list.add(i)
                }
            }
            val newArray = ByteArray(list.size)

            for (i in list.indices) {
                newArray[i] = list[i]
            }

           // Converts the whole buffer, including any unfilled zero bytes, through
           // DataConversionUtils.byte2hex.
           return DataConversionUtils.byte2hex(buffer)

    }


    /**
     * 直接向 Socket 输出流写入数据
     *
     * @return true once the data is written; false when not connected or the write fails
     */
    fun writeDataImmediately(bytes: ByteArray): Boolean {
        // Empty data throws, while write failures are logged and return false.
        if (bytes.isEmpty()) {
            throw IllegalArgumentException("data is null or data size == 0")
        }
        try {
            // Without a connected socket, control falls through to return false.
            if (socket?.isConnected == true) {
                val output = socket?.getOutputStream()
                output?.apply {
                    write(bytes)
                    flush()
                }
                // True once write and flush have finished without throwing.
                return output != null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message.logE()
        }
        return false
    }

    /**
     * Like setIp, this only affects the next connectSocket.
     */
    fun setPort(port: Int) {
        this.port = port
    }

}
