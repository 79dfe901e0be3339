/*
 * Builds the byte frames of a printer's custom command protocol. Each builder picks a type byte,
 * an identity byte and a length byte, and generateCommand joins CustomCommand.HEAD, those three
 * bytes, the payload and CustomCommand.TAIL in that order. Control frames use type 0. Setting
 * frames go through setCommand with type 1. Query frames use type 2, except state and version,
 * which use 0. Numbers wider than a byte are written low byte first, and the object keeps no
 * state, so its builders can be called in any order.
 */
package com.torvevel.printer.command.custom

import androidx.annotation.IntRange
import com.torvevel.printer.constant.CommandSet
import com.torvevel.printer.constant.OperateType
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.constant.WIFIMode

object CustomProvider {

    /**
     * 生成命令的方法
     * @param type 命令类型，0为控制类，1为设置类，2为查询类
     * @param identity 命令标识
     * @param size 命令数据长度
     * @param content 需要携带的参数
     */
    private fun generateCommand(type: Byte, identity: Byte, size: Byte, content: ByteArray = byteArrayOf()): ByteArray =
        CustomCommand.HEAD + type + identity + size + content + CustomCommand.TAIL

    //将四段文本IP地址解析成字节数据段
    private fun ipv4ToBytes(ip: String, isDhcpEnabled: Boolean): ByteArray {
        // 处理空字符串
        // 如果为空，则返回4个元素为0的字节数组
        if (ip.isBlank()) {
            // A blank address is allowed only under DHCP, where four zero bytes keep the payload
            // at its fixed width; without DHCP it throws.
            if (isDhcpEnabled) { return ByteArray(4) { 0 }}
            else {throw IllegalArgumentException("ipv4 address is blank")}
        }

        // 分割IP地址为各个部分
        val parts = ip.split(".")
        // 验证IP地址是否由4个部分组成
        if (parts.size != 4) {throw IllegalArgumentException("ipv4 address format error: $ip")}

        // Splitting "10.0.0" on "." gives three parts, so it is rejected above; exactly four parts
        // reach this loop.
        val bytes = ByteArray(4)
        for (i in 0 until 4) {
            val part = parts[i]
            // 验证是否存在数字
            if (part.isEmpty()) {throw IllegalArgumentException("ipv4 address segment empty: $ip")}
            // Text such as "1a", or an empty segment from "1..2.3", is rejected before any byte is
            // stored.
            val num = part.toIntOrNull() ?: throw IllegalArgumentException("ipv4 address segment not number: $ip")
            // 验证数值是否在0~255之间
            if (num !in 0..255) { throw IllegalArgumentException("ipv4 address segment out of range: $ip") }
            // Values 128 to 255 become negative signed bytes but keep their bits: 192 is stored as
            // -64, which is 0xC0.
            bytes[i] = num.toByte()
        }
        return bytes
    }

    /**
     * 生成设置类命令的方法
     * @param identity 命令标识
     * @param size 命令数据长度
     * @param content 需要携带的参数
     */
    private fun setCommand(identity: Byte, size: Byte, vararg content: Byte): ByteArray =
        generateCommand(1, identity, size, content)

    /**
     * 生成控制类命令
     */
    internal fun getOperateCommand(operateType: OperateType): ByteArray {
        // The when has no else, so a new OperateType constant will not compile until it is given
        // an identity here; control frames carry no payload, hence length 0.
        val identity = when (operateType) {
            OperateType.SELF_CHECK -> 0x00
            OperateType.RESET -> 0x05
            OperateType.GAP_LEARN -> 0x07
            OperateType.MARK_LEARN -> 0x08
            OperateType.PAPER_OUT_LEARN -> 0x0d
        }
        return generateCommand(0, identity.toByte(), 0x00)
    }

    /**
     * 生成查询类指令
     */
    internal fun getQueryCommand(queryType: QueryType): ByteArray {
        // 状态和版本查询使用类型 0，其余使用类型 2
        var type: Byte = 2
        // Length and payload stay empty for every query except the two template queries below.
        var size = 0.toByte()
        var content = arrayListOf<Byte>()
        val identity = when (queryType) {
            QueryType.STATE -> {
                type = 0
                3
            }
            QueryType.VERSION -> {
                type = 0
                4
            }
            QueryType.MILEAGE -> 17
            QueryType.CHIP_TYPE -> 71
            QueryType.BATTERY_LEVEL -> 61
            // Both template queries share identity 73 and differ only in a one-byte selector: 0
            // for the ID, 1 for the language. The setters for these values also use 73, but with
            // type 1.
            QueryType.TEMPLATE_ID, QueryType.TEMPLATE_LANGUAGE -> {
                size = 1.toByte()
                content.add(if (queryType == QueryType.TEMPLATE_ID) 0.toByte() else 1.toByte())
                73
            }

            QueryType.USB -> 12
            QueryType.WIFI_IP_INFO -> 40
            QueryType.WIFI_MODE -> 48
        }
        // Every identity listed here is at most 73, so toByte keeps its value unchanged.
        return generateCommand(type, identity.toByte(), size, content.toByteArray())
    }

    /**
     * 设置纸张类型
     */
    internal fun setPaperType(paperType: PaperType): ByteArray {
        val paperTypeCode = when (paperType) {
            PaperType.GAP -> 0
            PaperType.BLACK -> 1
            PaperType.CONTINUOUS -> 2
            PaperType.AUTO -> 3
        }
        // Carries one payload byte, 0 to 3, in the order GAP, BLACK, CONTINUOUS, AUTO.
        return setCommand(22, 0x01, paperTypeCode.toByte())
    }

    /**
     * 设置打印速度
     * @param speed 打印速度
     */
    internal fun setSpeed(speed: Byte): ByteArray =
        setCommand(0, 0x01, speed)

    /**
     * 设置打印密度
     * @param density 打印密度
     */
    internal fun setDensity(density: Byte): ByteArray =
        setCommand(19, 0x01, density)

    /**
     * 设置标签纸的宽高度
     * @param width 宽度
     * @param height 高度
     */
    internal fun setLabelSize(
        width: Int,
        height: Int
    ): ByteArray = setCommand(
        24, 0x04, (height and 0xFF).toByte(), (height shr 8 and 0xFF).toByte(),
        (width and 0xFF).toByte(), (width shr 8 and 0xFF).toByte(),
    )

    /**
     * 设置是否开启切刀
     */
    internal fun setCutter(isOpen: Boolean): ByteArray = setCommand(72, 0x01, if (isOpen) 1 else 0)

    /**
     * 设置临时指令集
     */
    internal fun setTempCommandSet(commandSet: CommandSet?): ByteArray {
        // A null or unlisted command set falls to -1, which is sent as the byte 0xFF.
        return setCommand(
            69, 0x01, when (commandSet) {
                CommandSet.ESC_POS -> 0
                CommandSet.ZPL -> 1
                CommandSet.TSPL -> 2
                CommandSet.CPCL -> 3
                CommandSet.EPL -> 4
                CommandSet.DPL -> 5
                else -> -1
            }.toByte()
        )
    }

    /**
     * 发送使用标签模板的ID
     * @param templateId 模板的ID，有效范围在0～65535之间
     */
    internal fun setTemplateId(@IntRange(from = 0, to = 65535) templateId: Int): ByteArray =
        setCommand(73, 0x03, 0x00.toByte(), (templateId and 0xFF).toByte(), (templateId shr 8 and 0xFF).toByte())

    /**
     * 设置模板语言
     * @param language 语言值
     */
    internal fun setTemplateLanguage(language: Int): ByteArray = setCommand(73, 0x05, 0x05.toByte(),
        (language and 0xFF).toByte(), (language shr 8 and 0xFF).toByte(), (language shr 16 and 0xFF).toByte(), (language shr 24 and 0xFF).toByte())

    /**
     * 切换 WIFI AP 模式
     */
    internal fun setWIFIMode(wifiMode: WIFIMode): ByteArray = setCommand(48, 0x01, wifiMode.code.toByte())

    /**
     * 配置 WIFI 基础信息
     */
    internal fun setAPInfo(ssid: String, pwd: String): ByteArray {
        // The payload is the SSID bytes, a 0x00 terminator, the password bytes and another 0x00,
        // with each string encoded as UTF-8 by toByteArray.
        var content = byteArrayOf()
        ssid.toByteArray().forEach { content += it }
        content += 0x00.toByte()
        pwd.toByteArray().forEach { content += it }
        content += 0x00.toByte()
        // The length byte counts both strings and both terminators: SSID "ab" with password "cd"
        // gives 6.
        return setCommand(38, content.size.toByte(), *content)
    }

    /**
     * The payload is 17 bytes: a DHCP flag byte, then ip, mask, gateway and dns at four bytes each
     * (1 + 4 × 4), the layout of the WIFI_IP_INFO reply. Blank addresses are accepted only when
     * dhcpOn is true.
     */
    internal fun setWifiIpInfo(dhcpOn: Boolean, ip: String, gateway: String, mask: String, dns: String): ByteArray {
        // 转换每个IP地址为ByteArray
        val ipBytes = ipv4ToBytes(ip, dhcpOn)
        val gatewayBytes = ipv4ToBytes(gateway, dhcpOn)
        // The mask is converted after the gateway but is placed before it in the payload, so the
        // parameter order is not the byte order.
        val maskBytes = ipv4ToBytes(mask, dhcpOn)
        // Any bad address throws here, before a frame is built, so the caller never gets a partial
        // command.
        val dnsBytes = ipv4ToBytes(dns, dhcpOn)
        // 构建最终的ByteArray
        val result = byteArrayOf(if (dhcpOn) 1 else 0) + ipBytes + maskBytes + gatewayBytes + dnsBytes
        if (result.size != 17) { throw IllegalArgumentException("wifi ip config payload size invalid: ${result.size}")
        }
        // The length byte is 17, which is 0x11.
        return setCommand(40, result.size.toByte(), *result)
    }
}
