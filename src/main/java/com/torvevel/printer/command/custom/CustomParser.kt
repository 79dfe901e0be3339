/*
 * Reassembles framed responses from a byte stream that arrives in chunks and reports each decoded
 * value through ParseCallback. putToBuffer queues each chunk and starts a ParseThread if none is
 * running; the thread joins the chunk onto any bytes left over from the previous pass and runs
 * parse on the result. parse finds each frame between CustomCommand.HEAD and TAIL and sends its
 * payload to parseOperate or parseParam by the byte after the head, and both pick an on* decoder
 * by the identity byte. A trailing partial frame is kept as mRemainingData, which is dropped after
 * a gap of more than REMAINING_TIMEOUT milliseconds between chunks or on release.
 */
package com.torvevel.printer.command.custom

import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.bean.WifiIpInfo
import com.torvevel.printer.constant.Density
import com.torvevel.printer.constant.State
import com.torvevel.printer.constant.WIFIMode
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.printer.utils.HexUtils
import com.torvevel.printer.utils.MsgLogger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicLong

class CustomParser(val mCallback: ParseCallback) {

    companion object {
        /**
         * Gap in milliseconds between two putToBuffer calls after which leftover partial-frame
         * bytes are discarded rather than joined to the new chunk.
         */
        private const val REMAINING_TIMEOUT = 1000L
    }

    /**
     * Chunks waiting for the parse thread, consumed in arrival order by a blocking take.
     */
    val mBufferQueue = LinkedBlockingQueue<ByteArray>()
    /**
     * Unparsed tail of the previous pass, a frame cut off by a chunk boundary, prepended to the
     * next chunk; guarded by the CustomParser lock.
     */
    var mRemainingData: ByteArray? = null
    var mLastPutTime = AtomicLong(0L)
    /**
     * Bumped whenever mRemainingData is reset, so a parse pass that started before the reset does
     * not write back its now stale leftover.
     */
    private var mRemainingGen = 0L

    private var mThread: ParseThread? = null

    /**
     * Each pass snapshots the generation and leftover under the lock and parses outside it, so
     * putToBuffer is not blocked during parsing. An InterruptedException from take, as raised by
     * release, ends the loop, while other exceptions are logged and the loop keeps going.
     */
    inner class ParseThread : Thread() {
        override fun run() {
            while (!isInterrupted) {
                try {
                    val data = mBufferQueue.take()
                    val (gen, remaining) = synchronized(this@CustomParser) { mRemainingGen to mRemainingData }
                    val newData = remaining?.let { it + data } ?: data
                    val left = parse(newData)
                    // Writes the leftover back only if no reset happened during this pass;
                    // otherwise the reset from putToBuffer or release stays in effect.
                    synchronized(this@CustomParser) { if (gen == mRemainingGen) mRemainingData = left }
                } catch (e: Exception) {
                    if (e is InterruptedException) {
                        MsgLogger.e("解析 线程中断")
                        break
                    } else {
                        e.printStackTrace()
                        MsgLogger.e("解析 线程出错：${e.message}")
                    }
                }
            }
        }
    }

    private fun bytesToIpv4(bytes: ByteArray, offset: Int): String {
        return (bytes[offset].toInt() and 0xFF).toString() + "." +
                    (bytes[offset + 1].toInt() and 0xFF) + "." +
                    (bytes[offset + 2].toInt() and 0xFF) + "." +
                    (bytes[offset + 3].toInt() and 0xFF)
    }

    /**
     * Returns false, without throwing, when src would run past the end of bytes.
     */
    private fun isContentEquals(src: ByteArray, bytes: ByteArray, start: Int): Boolean {
        if (start + src.size > bytes.size) {
            return false
        }
        for (i in start until start + src.size) {
            if (bytes[i] != src[i - start]) {
                return false
            }
        }
        return true
    }

    private fun onBatteryLevel(dataArray: ByteArray) {
        val level = dataArray.first().toInt()
        MsgLogger.i("接收 电量：$level")
        mCallback.onReceiveBatteryLevel(level)
    }

    /**
     * Payload needs at least three bytes: module state, model code and sub-model. For TD3xx/TD4xx
     * models the third byte also serves as the density code (1 = 203 dpi, 2 = 300 dpi).
     */
    private fun onChipType(dataArray: ByteArray) {
        // 解析模组类型
        val stateInfo = dataArray[0].toUByte().toInt()

        // 解析机型型号
        val typeCode = dataArray[1].toUByte().toInt()
        // Unknown codes leave modelType null; the raw typeCode is still passed on in ChipTypeInfo.
        val modelType = when (typeCode) {
            1 -> "TD-401"
            10 -> "TD-401-ETH"
            2 -> "TD-402"
            3 -> "TD-403"
            18 -> "TD-404"
            11 -> "TD-301"
            21 -> "TD-302"
            5 -> "TP-110"
            8 -> "TP-120"
            6 -> "TP-210"
            7 -> "TP-220"
            12 -> "TP-310"
            4 -> "TD80"
            else -> null
        }

        // 解析子型号
        val subModel = dataArray[2].toUByte().toInt()

        // 解析密度
        var density: Density? = null
        if (DeviceUtil.isTD3xx(modelType) || DeviceUtil.isTD4xx(modelType)) {
            val densityCode = dataArray[2].toUByte().toInt()
            density = when (densityCode) {
                1 -> Density.DPI_203
                2 -> Density.DPI_300
                else -> null
            }
        }

        // 构建信息，未识别的密度按 203 dpi 处理
        val chipTypeInfo = ChipTypeInfo(
            stateInfo,
            modelType,
            subModel,
            density ?: Density.DPI_203,
            typeCode
        )
        MsgLogger.i("接收 芯片类型：模组=$stateInfo，机型型号:$typeCode => 型号=$modelType，子型号=$subModel，密度=${density?.dpi}")
        mCallback.onReceiveChipType(chipTypeInfo)
    }

    /**
     * Little-endian unsigned value, byte i worth 2^(8·i); e.g. 10 27 gives 16 + 39·256 = 10000 mm.
     */
    private fun onMileage(dataArray: ByteArray) {
        var mmValue = 0L
        for (i in dataArray.indices) {
            val byteValue = dataArray[i].toUByte().toLong()
            mmValue += byteValue shl (i * 8) // 每个字节对应8位
        }
        MsgLogger.i("接收 里程：$mmValue mm")
        mCallback.onReceiveMileage(mmValue)
    }

    /**
     * Bit n is taken from byte n/8 at position n%8, least significant first; e.g. CUTTER_ERROR
     * (bit 9) is bit 1 of byte 1. The payload therefore needs at least two bytes, or the exception
     * is caught and logged in parse.
     */
    private fun onState(dataArray: ByteArray) {
        val stateMap = mutableMapOf<State, Boolean>()
        // 状态位序号 -> 状态
        mapOf(
            0 to State.PRINTING,
            1 to State.PAPER_OUT,
            2 to State.PAPER_WILL_OUT,
            3 to State.PAPER_JAM,
            4 to State.RIBBON_WILL_OUT,
            5 to State.RIBBON_OUT,
            6 to State.OVERHEAT,
            7 to State.LIB_OPEN,
            8 to State.LOCATION_ERROR,
            9 to State.CUTTER_ERROR,
            10 to State.UPGRADING,
            11 to State.UPGRADE_ERROR,
            12 to State.COMMAND_ERROR,
            13 to State.PRINT_PAUSE,
            14 to State.PRINT_DELETE
        ).forEach { (key, state) ->
            stateMap[state] = ((dataArray[key / 8].toInt() shr key % 8) and 1) == 1
        }
        MsgLogger.i("接收 状态：${stateMap}")
        mCallback.onReceiveState(stateMap.toMap())
    }

    /**
     * Little-endian 16-bit id; e.g. 34 12 gives 0x1234 = 4660. Any other length is ignored
     * silently.
     */
    private fun onTemplateIdParam(dataArray: ByteArray) {
        if (dataArray.size == 2) {
            val value0 = dataArray[0].toUByte().toInt()
            val value1 = dataArray[1].toUByte().toInt()
            val templateId = (value1 shl 8) + value0
            MsgLogger.i("接收 模板id：$templateId")
            mCallback.onReceiveTemplateId(templateId)
        }
    }

    /**
     * Little-endian 32-bit value, built the same way as the template id.
     */
    private fun onTemplateLanguageParam(dataArray: ByteArray) {
        if (dataArray.size == 4) {
            val value0 = dataArray[0].toUByte().toInt()
            val value1 = dataArray[1].toUByte().toInt()
            val value2 = dataArray[2].toUByte().toInt()
            val value3 = dataArray[3].toUByte().toInt()
            val language = (value3 shl 24) + (value2 shl 16) + (value1 shl 8) + value0
            MsgLogger.i("接收 模板语言：$language")
            mCallback.onReceiveTemplateLanguage(language)
        }
    }

    /**
     * Uses the second piece returned by DataProcessor.processAndSplit and turns each of its bytes
     * except the last into a char. Any exception, such as fewer than two pieces, sends null to the
     * callback.
     */
    private fun onUsbInfo(bytes: ByteArray) {
        val info = try {
            val usbStrList = DataProcessor.processAndSplit(bytes)
            val param = StringBuilder()
            val array = usbStrList[1]
            for (i in 0 until array.size - 1) {
                param.append((array[i].toUByte().toInt()).toChar())
            }
            MsgLogger.i("接收 usb info: $param")
            param.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        mCallback.onUsbInfo(info)
    }

    /**
     * Maps each byte to the char with the same unsigned code, 0 to 255.
     */
    private fun onVersion(dataArray: ByteArray) {
        var param = StringBuilder()
        for (byte in dataArray) {
            param.append((byte.toUByte().toInt()).toChar())
        }
        val version = param.toString()
        MsgLogger.i("接收 固件版本：$version")
        mCallback.onReceiveVersion(version)
    }

    /**
     * The callback always fires, with null when the payload is too short or decoding throws.
     */
    private fun onWifiIpInfo(bytes: ByteArray) {
        var info: WifiIpInfo? = null
        try {
            info = parseWifiIpInfo(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ip = info?.ip
        val dhcpo = info?.dhcpOn
        val mask = info?.mask
        val gateway = info?.gateway
        val dns = info?.dns
        MsgLogger.i("接收 WIFI IP: ip=$ip dhcp=$dhcpo mask=$mask gw=$gateway dns=$dns")
        mCallback.onReceiveWifiIpInfo(info)
    }

    private fun onWifiModeInfo(bytes: ByteArray) {
        // Compares the signed byte with each WIFIMode code; no match gives a null mode.
        val code = bytes[0].toInt()
        val mode = WIFIMode.entries.firstOrNull { it.code.toInt() == code }
        MsgLogger.i("接收 WIFI_Mode: $mode")
        mCallback.onReceiveWifiMode(mode)
    }

    /**
     * Frame layout from index i: HEAD, a kind byte (0 = operation, otherwise parameter), an
     * identity byte, a length byte L, L payload bytes, then TAIL. For example, with L = 2 the tail
     * starts at i + head.size + 5. A complete frame moves i past its tail, while a failed match
     * moves i by one byte to resync. A frame that runs past the end, or trailing bytes too short
     * to hold a head plus one byte, is returned from i on as the leftover for the next chunk. Null
     * means nothing needs to be kept.
     */
    private fun parse(bytes: ByteArray): ByteArray? {
        val head = CustomCommand.HEAD // 帧头
        val tail = CustomCommand.TAIL // 帧尾
        var i = 0
        while (i < bytes.size) { // 循环遍历数组中的所有元素
            try {
                // 判断帧头
                val headEndIndex = i + head.size // 帧头结束的下标
                if (headEndIndex >= bytes.size) { // 判断是否数组越界
                    return bytes.copyOfRange(i, bytes.size) // 如果越界就复制剩余部分
                }
                if (isContentEquals(head, bytes, i)) { // 判断下一位的值是不是跟帧头相等
                    val identityIndex = headEndIndex + 1 // 识别位首字节的位置（必定是1个字节
                    val respIndex = identityIndex + 1
                    val dataIndex = respIndex + 1 // 参数内容首字节
                    if (dataIndex >= bytes.size) { // 判断是否数组越界
                        return bytes.copyOfRange(i, bytes.size) // 如果越界就复制剩余部分
                    }
                    val respLen = bytes[respIndex].toUByte().toInt() // 获取响应数据长度（1个字节）

                    val tailIndex = dataIndex + respLen
                    val tailEndIndex = tailIndex + tail.size
                    if (tailEndIndex - 1 >= bytes.size) { // 判断是否数组越界
                        return bytes.copyOfRange(i, bytes.size) // 如果越界就复制剩余部分
                    }
                    // When the bytes at the length-derived position are not TAIL, the match is
                    // taken as false and scanning resumes one byte after i.
                    if (isContentEquals(tail, bytes, tailIndex)) {
                        val dataArray = bytes.copyOfRange(dataIndex, tailIndex)
                        val typeByte = bytes[identityIndex] // 参数识别位
                        if (bytes[i + head.size].toUByte().toInt() == 0) { // 判断是否为操作类指令
                            parseOperate(typeByte, dataArray) // 解析操作类指令
                        } else { // 否则为参数类指令
                            parseParam(typeByte, dataArray) // 解析参数类指令
                        }
                        // 符合帧头尾的情况下可以跳过帧的长度
                        i = tailEndIndex
                        continue
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MsgLogger.e("解析 出错：${e.message}, 数据：${HexUtils.byte2HexStr(bytes)}")
            }
            i++
        }
        return null // 解析完成，没有新的帧需要保留
    }

    /**
     * 解析操作类指令
     */
    private fun parseOperate(identityByte: Byte, dataArray: ByteArray) {
        when (identityByte.toInt()) {
            3 -> {// 状态
                onState(dataArray)
            }

            4 -> {// 固件版本
                onVersion(dataArray)
            }

            else -> {
                MsgLogger.i("接收 未匹配的操作类指令，识别位：${HexUtils.byte2HexStr(byteArrayOf(identityByte))}")
            }
        }
    }

    /**
     * 解析参数类指令
     */
    private fun parseParam(identityByte: Byte, dataArray: ByteArray) {
        // Identity values here are compared as signed bytes.
        when (identityByte.toInt()) {
            17 -> {// 里程
                onMileage(dataArray)
            }

            61 -> {// 电量
                onBatteryLevel(dataArray)
            }

            71 -> {// 芯片型号
                onChipType(dataArray)
            }

            73 -> {
                // Identity 73 holds two kinds of value, told apart only by payload length: 2 bytes
                // for the template id, 4 for the template language.
                if (dataArray.size.toByte() == 2.toByte()) {// 模板id
                    onTemplateIdParam(dataArray)
                }
                if (dataArray.size.toByte() == 4.toByte()) {// 模板language
                    onTemplateLanguageParam(dataArray)
                }
            }

            12 -> {// usb info
                onUsbInfo(dataArray)
            }

            40 -> {// 获取 led wifi ip
                onWifiIpInfo(dataArray)
            }

            48 -> {// WIFI_Mode
                onWifiModeInfo(dataArray)
            }

            else -> {
                MsgLogger.i("接收 未匹配的参数类指令，识别位：${HexUtils.byte2HexStr(byteArrayOf(identityByte))}")
            }
        }
    }

    /**
     * Layout: one DHCP byte (1 = on), then four 4-byte IPv4 addresses in order ip, mask, gateway,
     * dns, which is 17 bytes in all; anything shorter gives null.
     */
    private fun parseWifiIpInfo(bytes: ByteArray): WifiIpInfo? {
        if (bytes.size < 17) return null
        var index = 0
        val dhcpOn = (bytes[index++].toUByte().toInt() == 1)
        val ip = bytesToIpv4(bytes, index)
        index += 4
        val mask = bytesToIpv4(bytes, index)
        index += 4
        val gateway = bytesToIpv4(bytes, index)
        index += 4
        val dns = bytesToIpv4(bytes, index)
        return WifiIpInfo(dhcpOn, ip, mask, gateway, dns)
    }

    /**
     * The whole step runs under the same lock that ParseThread uses for the leftover. The first
     * call always counts as a timeout because the previous time starts at 0.
     */
    fun putToBuffer(data: ByteArray) {
        synchronized(this) {
            // 如果距离上一次接收数据大于 1 秒，清除剩余数据
            val currentTime = System.currentTimeMillis()
            val oldTime = mLastPutTime.getAndSet(currentTime)
            // A gap longer than one second means any buffered partial frame cannot continue, so it
            // is dropped and the generation bumped to stop an in-flight pass from restoring it.
            if ((currentTime - oldTime) > REMAINING_TIMEOUT) {
                mRemainingData = null
                mRemainingGen++
            }
            mLastPutTime.set(currentTime)
            // 添加新的数据块到队列
            mBufferQueue.put(data)
            // 如果 mThread 不存在或已中断，重新创建一个新的线程
            if (mThread == null || mThread!!.isInterrupted) {
                mThread = ParseThread()
                mThread!!.start()
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Clears queued chunks and the leftover and bumps the generation before interrupting, so a
        // pass still running cannot store its leftover again. The next putToBuffer starts a fresh
        // thread.
        synchronized(this) {
            mBufferQueue.clear()
            mRemainingData = null
            mRemainingGen++
            mThread?.interrupt()
            mThread = null
        }
    }

    /**
     * 接收回调
     */
    interface ParseCallback {
        /**
         * 接收电量 [batteryLevel] 电量值
         */
        fun onReceiveBatteryLevel(batteryLevel: Int)

        /**
         * 接收芯片型号 [chipTypeInfo] 芯片信息
         */
        fun onReceiveChipType(chipTypeInfo: ChipTypeInfo)

        /**
         * 接收里程 [millimeter] 单位：毫米
         */
        fun onReceiveMileage(millimeter: Long)

        /**
         * 接收状态 [stateMap] 状态-是否 Map
         */
        fun onReceiveState(stateMap: Map<State, Boolean>)

        /**
         * 接收模板id [templateId] 模板id
         */
        fun onReceiveTemplateId(templateId: Int)

        /**
         * 接收模板语言 [language] 模板语言
         */
        fun onReceiveTemplateLanguage(language: Int)

        /**
         * 接收版本号 [version] 版本号
         */
        fun onReceiveVersion(version: String)

        /**
         * 接收 usb info [printerType] 机型
         */
        fun onUsbInfo(printerType: String?)

        /**
         * 接收 ip 配置 [wifiIpInfo] 配置信息
         */
        fun onReceiveWifiIpInfo(wifiIpInfo: WifiIpInfo?)

        /**
         * 接收 wifi mode [wifiMode] 模式
         */
        fun onReceiveWifiMode(wifiMode: WIFIMode?)

    }

}
