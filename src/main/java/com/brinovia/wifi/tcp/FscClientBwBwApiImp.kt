/*
 * Keeps one shared Netty TCP client that connects to a device, reports connection events and
 * incoming packets through FscClientBwBwCallback, and streams outgoing data in chunks on a
 * background coroutine. connect builds the event loop group and the pipeline. The inbound handler
 * stores the active ChannelHandlerContext, which sendFile and disconnect then depend on. Sending
 * reads from a stream, waits while the pause flag set by pauseSend and continueSend is on, and
 * reports each chunk and the running progress. stopSend and disconnect cancel the running send
 * job.
 */
package com.brinovia.wifi.tcp

import com.brinovia.common.utils.MsgLogger
import com.brinovia.wifi.utils.BwNetUtils
import com.brinovia.wifi.utils.BwUtils

import io.netty.bootstrap.Bootstrap
import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufUtil
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.ChannelOutboundHandlerAdapter
import io.netty.channel.ChannelPromise
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.string.StringEncoder

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets

import kotlin.text.p

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FscClientBwBwApiImp {
    var mCallback: FscClientBwBwCallback? = null
    /**
     * Polled every 10 ms by the send loop before each chunk, so a pause takes effect between
     * chunks, not in the middle of one.
     */
    var mPauseSend = false
    /**
     * Set in channelActive and cleared in channelInactive; null means there is no usable
     * connection, and the send loop stops when it finds it null.
     */
    var mChannelHandlerContext: ChannelHandlerContext? = null
    private var bootstrap: Bootstrap? = null
    /**
     * Replaced on every connect that passes validation; calling disconnect before such a connect
     * throws because the property is still uninitialized.
     */
    lateinit var workerGroup: NioEventLoopGroup
    /**
     * Guards sendFile so that at most one send job runs at a time.
     */
    private var mSendJob: Job? = null

    companion object {
        private const val TAG = "FscClientApiImp"
        private var mInstance: FscClientBwBwApiImp? = null
        /**
         * Created on first access; every later access returns the same object.
         */
        val instance: FscClientBwBwApiImp
            get() {
                if (mInstance == null) {
                    mInstance = FscClientBwBwApiImp()
                }
                return mInstance!!
            }
    }

    fun setCallback(callback: FscClientBwBwCallback) {
        mCallback = callback
    }

    private fun isReachable(ip: String): Boolean {
        return try {
            val address = InetAddress.getByName(ip)
            address.isReachable(500) // Timeout 500ms
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Tries isReachable up to three times, each with a 500 ms timeout, and stops at the first
     * success.
     */
    fun ping(ip: String): Boolean {
        var count = 0
        runBlocking {
            for (i in 0 until 3) {
                if (isReachable(ip)) {
                    return@runBlocking
                } else {
                    count++
                }
            }
        }
        // count reaches 3 only when all three attempts fail, so this returns true if any attempt
        // succeeded, e.g. fail, fail, success gives count 2 and true.
        return count < 3
    }

    fun connect(host: String, servicePort: Int) {
        if (host.isBlank()) {
            mCallback?.connectFailed()
            return
        }
        // Validate port numbers
        if (servicePort !in 1..65535) {
            mCallback?.connectFailed()
            return
        }
        // A fresh group is made on each connect because a failed connect, channelInactive and
        // disconnect all shut the previous one down.
        workerGroup = NioEventLoopGroup()
        bootstrap = Bootstrap()
        bootstrap
            ?.group(workerGroup)
            ?.channel(NioSocketChannel::class.java)
            ?.option(ChannelOption.SO_KEEPALIVE, true)
            ?.handler(object : ChannelInitializer<Channel>() {
                override fun initChannel(ch: Channel) {
                    // Encoding: String to ByteBuf
                    ch.pipeline().addLast(StringEncoder())
                    // Processing: Receiving Device Data
                    ch.pipeline().addLast(object : ChannelInboundHandlerAdapter() {
                        override fun channelActive(ctx: ChannelHandlerContext) {
                            mChannelHandlerContext = ctx
                            MsgLogger.d("SDK TCP channelActive...")
                            mCallback?.connected()
                        }

                        override fun channelInactive(ctx: ChannelHandlerContext) {
                            mChannelHandlerContext = null
                            MsgLogger.e("SDK TCP channelInactive...")
                            mCallback?.disconnected()
                            workerGroup.shutdownGracefully()
                        }

                        override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
                            // Inbound data reaches this last handler as raw ByteBuf. toString and
                            // getBytes do not move the reader index, so both see the same bytes.
                            // The buffer is released here because it is not passed further down
                            // the pipeline.
                            val byteBuf = msg as ByteBuf
                            val receiveData = byteBuf.toString(StandardCharsets.UTF_8)
                            val receiveBytes = ByteBufUtil.getBytes(byteBuf)
                            byteBuf.release()
                            MsgLogger.e("SDK TCP channelRead receiveData => $receiveData")
                            val receiveHex = BwUtils.bytesToHex(receiveBytes, false)
                            // For AUTH replies only the first 40 hex characters are forwarded; a
                            // reply shorter than 40 characters is dropped without any callback.
                            if ("AUTH".p(receiveData)) {
                                if (receiveHex.length >= 40) {
                                    val readSubstringHex = receiveHex.substring(0, 40)
                                    MsgLogger.e("SDK TCP readSubstringHex => $readSubstringHex")
                                    mCallback?.packetReceived(receiveData, BwNetUtils.hexStringToByteArray(readSubstringHex))
                                }
                            } else {
                                // Other replies are forwarded after BwNetUtils.extractDataBefore00
                                // cuts the hex string, alongside the full decoded text.
                                val substringBeforeLastZero = BwNetUtils.extractDataBefore00(receiveHex)
                                mCallback?.packetReceived(receiveData, BwNetUtils.hexStringToByteArray(substringBeforeLastZero))
                            }
                        }

                        override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
                            if (cause is IOException) {
                                MsgLogger.e("SDK TCP 网络异常，请检查连接：${cause.message}")
                            } else {
                                MsgLogger.e("SDK TCP 未知异常：${cause.message}")
                            }
                            cause.printStackTrace()
                            // Close connections on exceptions
                            ctx.close()
                        }
                    })
                    // Sending: Data to Device
                    ch.pipeline().addLast(object : ChannelOutboundHandlerAdapter() {
                        override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
                            super.exceptionCaught(ctx, cause)
                            cause.printStackTrace()
                        }

                        override fun write(ctx: ChannelHandlerContext, msg: Any, promise: ChannelPromise) {
                            super.write(ctx, msg, promise)
                        }
                    })
                }
            })?.connect(InetSocketAddress(host, servicePort))?.addListener {
                // The connected callback comes from channelActive; this listener only reports
                // failure, after shutting the group down.
                if (it.isSuccess) {
                    MsgLogger.d("SDK TCP 连接成功")
                } else {
                    MsgLogger.e("SDK TCP $host: ${servicePort}连接不成功")
                    workerGroup.shutdownGracefully()
                    mCallback?.connectFailed()
                }
            }
    }

    fun pauseSend(): Boolean {
        mPauseSend = true
        return true
    }

    fun continueSend(): Boolean {
        mPauseSend = false
        return true
    }

    /**
     * Cancels any send first so the loop does not write to a closing channel.
     */
    fun disconnect() {
        mSendJob?.cancel()
        mChannelHandlerContext?.close()
        workerGroup.shutdownGracefully()
    }

    fun send(bytes: ByteArray, isWifiMode: Boolean) {
        sendFile(ByteArrayInputStream(bytes), isWifiMode)
    }

    fun sendFile(inputStream: InputStream, isWifiMode: Boolean) {
        // A send that is still running makes this call return silently; the given stream is then
        // neither read nor closed.
        if (mSendJob != null && mSendJob!!.isCompleted.not() && mSendJob!!.isCancelled.not()) {
            return
        }
        mSendJob = CoroutineScope(Dispatchers.IO).launch {
            var isSendSuccess = true
            var totalBytesSent = 0
            try {
                inputStream.use { stream ->
                    val available = stream.available()
                    // Wi-Fi mode sends 120 * 1024 = 122880-byte chunks with a 1 ms pause,
                    // otherwise 1024-byte chunks with a 10 ms pause.
                    val delayTime = if (isWifiMode) 1L else 10L
                    val bufferSize = if (isWifiMode) 120 * 1024 else 1024
                    val buffer = ByteArray(bufferSize)
                    var bytesRead: Int
                    while (stream.read(buffer).also { bytesRead = it } != -1) {
                        // While paused, the chunk just read is kept in buffer and sent after
                        // continueSend or stopSend clears the flag.
                        while (mPauseSend) delay(10)
                        delay(delayTime)
                        val channel = mChannelHandlerContext?.channel()
                        if (channel == null || !channel.isActive) {
                            isSendSuccess = false
                            MsgLogger.e("SDK TCP 通道无效，发送中断.")
                            break
                        }
                        var waitCount = 0
                        // Waits at most about 11 ms: waitCount goes from 0 to 10, each check
                        // passing, then the loop ends and the chunk is written even if the channel
                        // is still not writable.
                        while (!channel.isWritable && waitCount++ <= 10) {
                            delay(1)
                        }
                        // A buffer of exactly bytesRead bytes is used, so a short final chunk is
                        // not padded.
                        val byteBuf = mChannelHandlerContext?.alloc()?.buffer(bytesRead)
                        if (byteBuf == null) {
                            isSendSuccess = false
                            MsgLogger.e("SDK TCP 缓冲区申请失败，发送中止.")
                            break
                        }
                        byteBuf.writeBytes(buffer, 0, bytesRead)
                        val sendText = String(buffer, 0, bytesRead)
                        // Chunks are reported before the write completes; the text is the chunk
                        // decoded as UTF-8, and copyOf trims the reused buffer to the bytes
                        // actually read.
                        mCallback?.packetSend(sendText, buffer.copyOf(bytesRead))
                        channel.writeAndFlush(byteBuf)?.addListener {
                            if (it.isSuccess.not()) {
                                isSendSuccess = false
                                MsgLogger.e("SDK TCP 数据发送失败，原因: ${it.cause()}")
                            }
                        }
                        totalBytesSent += bytesRead
                        // available is read once before the loop. For send with 2048 bytes in
                        // non-Wi-Fi mode, the progress values are 50 after the first chunk and 100
                        // after the second.
                        val progress = totalBytesSent.toFloat() / available * 100
                        mCallback?.sendPacketProgress(progress, buffer.copyOf(bytesRead))
                    }
                    if (isSendSuccess) {
                        MsgLogger.i("SDK TCP 所有数据发送成功.")
                    } else {
                        MsgLogger.e("SDK TCP 部分数据发送失败，请检查连接.")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun stopSend() {
        // Clearing the pause flag lets a later send start without being held in the pause loop.
        mSendJob?.let {
            it.cancel()
            mPauseSend = false
        }
    }
}
