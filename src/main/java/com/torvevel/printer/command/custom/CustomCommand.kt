/*
 * Holds only constants and contains no logic. They include a three-byte frame head and tail,
 * command type bytes, parameter and operation codes, and data lengths in bytes. They also cover
 * the value codes for paper type, chip module, resolution, printer language and cutter state, plus
 * indices into a chip-type reply and status bit positions. The values come from a device protocol,
 * so each must be matched by its exact byte value.
 */
package com.torvevel.printer.command.custom

object CustomCommand {
    /***********************************参数字段********************************************/
    const val PARAM_SPEED: Byte = 0x00
    /**
     * Parameter ids are not contiguous (0x00, 0x11, 0x13, 0x16, up to 0x49), so they work as
     * lookup keys, not as array indices.
     */
    const val PARAM_MILEAGE: Byte = 0x11
    const val PARAM_DENSITY: Byte = 0x13
    const val PARAM_PAPER_TYPE: Byte = 0x16
    const val PARAM_LABEL_SIZE: Byte = 0x18
    const val PARAM_BATTERY_LEVEL: Byte = 0x3D
    const val PARAM_COMMAND_SET: Byte = 0x45
    const val PARAM_CHIP_TYPE: Byte = 0x47
    const val PARAM_AUTO_CUTTER: Byte = 0x48
    const val PARAM_TEMPLATE_PARAM: Byte = 0x49

    /***********************************序号索引********************************************/
    const val CHIP_TYPE_INDEX_DENSITY = 2
    /**
     * Positions inside a chip-type reply: MODULE is at 0, MODEL at 1, and both DENSITY and
     * SUB_MODEL at 2.
     */
    const val CHIP_TYPE_INDEX_MODEL = 1
    const val CHIP_TYPE_INDEX_MODULE = 0
    const val CHIP_TYPE_INDEX_SUB_MODEL = 2

    /***********************************数据长度********************************************/
    const val COMMAND_SET_DATE_SIZE: Byte = 0x01

    //纸张类型：长度为1个字节
    const val PAPER_TYPE_DATE_SIZE: Byte = 0x01

    // 浓度：长度为1个字节
    const val DENSITY_DATE_SIZE: Byte = 0x01

    //速度：长度为1个字节
    const val SPEED_DATE_SIZE: Byte = 0x01

    //标签尺⼨：长度为4个字节，单位为点数。标签⾼度表⽰黑标标签的⾼度和间隙标签
    //的黑标部分⾼度；标签宽度表⽰标签的宽度；标签间隙表⽰间隙标签和间隙的⾼
    //度；标签偏移表⽰标签上⾯下来距离标签的距离（偏移）。
    const val LABEL_SIZE_DATE_SIZE: Byte = 0x04
    const val AUTO_CUTTER_DATE_SIZE: Byte = 0x01
    const val TEMPLATE_ID_SIZE: Byte = 2
    const val TEMPLATE_LANGUAGE_SIZE: Byte = 4
    const val TEMPLATE_PARAM_N1_ID: Byte = 0x00
    const val TEMPLATE_PARAM_N1_LANGUAGE: Byte = 0x01
    const val TEMPLATE_PARAM_N1_SET_LANGUAGE: Byte = 0x05
    const val TEMPLATE_PARAM_GET_SIZE: Byte = 0x01
    /**
     * TEMPLATE_PARAM_ID_SET_SIZE equals 1 + TEMPLATE_ID_SIZE (1 + 2 = 3).
     * TEMPLATE_PARAM_LANGUAGE_SET_SIZE equals 1 + TEMPLATE_LANGUAGE_SIZE (1 + 4 = 5).
     */
    const val TEMPLATE_PARAM_ID_SET_SIZE: Byte = 0x03
    const val TEMPLATE_PARAM_LANGUAGE_SET_SIZE: Byte = 0x05
    /**
     * 0x05 is also the value of TEMPLATE_PARAM_N1_SET_LANGUAGE, TEMPLATE_PARAM_LANGUAGE_SET_SIZE,
     * CHIP_TYPE_TP_110 and COMMAND_SET_DPL, so the byte alone does not tell which constant it is.
     */
    const val OPERATE_RESET: Byte = 0x05

    /***********************************切刀模块********************************************/
    const val AUTO_CUTTER_CLOSE: Byte = 0x00.toByte()
    const val AUTO_CUTTER_OPEN: Byte = 0x01.toByte()


    const val ENTRY_SIZE: Byte = 0x00

    /***********************************帧头帧尾********************************************/
    internal val HEAD = byteArrayOf(0x1B, 0xFF.toByte(), 0xFE.toByte())
    /**
     * HEAD is 1B FF FE, and TAIL is the same three bytes with the last two swapped. 0xFF and 0xFE
     * lie outside Kotlin's signed Byte range, so toByte() stores them as -1 and -2.
     */
    internal val TAIL = byteArrayOf(0x1B, 0xFE.toByte(), 0xFF.toByte())

    /**
     * 查询指令类型包括设置类型，查询类型和操作类型。查询类型⽤于查询特定参数或特
     * 定值
     */
    const val TYPE_OPERATE: Byte = 0x00.toByte() // 操作指令，⽆需返回
    const val TYPE_SET: Byte = 0x01.toByte() // 设置指令，⽆需返回
    const val TYPE_GET: Byte = 0x02.toByte() // 查询指令，需要返回


    /***********************************纸张类型********************************************/
    /**黑标纸*/
    const val PAPER_TYPE_BLACK: Byte = 0x01.toByte()

    /**连续纸*/
    const val PAPER_TYPE_CONTINUOUS: Byte = 0x02.toByte()

    /**⾃动识别纸张类型*/
    const val PAPER_TYPE_AUTO: Byte = 0x03.toByte()

    /**间隙纸*/
    const val PAPER_TYPE_GAP: Byte = 0x00.toByte()

    /***********************************芯片类型********************************************/
    /**芯⽚模组TD401*/
    const val CHIP_TYPE_TD_401: Byte = 0x01.toByte()

    /**芯⽚模组TD402*/
    const val CHIP_TYPE_TD_402: Byte = 0x02.toByte()

    /**芯⽚模组TD403*/
    const val CHIP_TYPE_TD_403: Byte = 0x03.toByte()

    /**芯⽚模组TD404*/
    const val CHIP_TYPE_TD_404: Byte = 0x12.toByte() // 18

    /**芯⽚模组TD80*/
    const val CHIP_TYPE_TD_80: Byte = 0x04.toByte()

    /**芯⽚模组TP110*/
    const val CHIP_TYPE_TP_110: Byte = 0x05.toByte()

    /**芯⽚模组TP210*/
    const val CHIP_TYPE_TP_210: Byte = 0x06.toByte()

    /**芯⽚模组TP220*/
    const val CHIP_TYPE_TP_220: Byte = 0x07.toByte()

    /**芯⽚模组TP120*/
    const val CHIP_TYPE_TP_120: Byte = 0x08.toByte()

    /**芯⽚模组301*/
    const val CHIP_TYPE_TD_301: Byte = 0x0B.toByte() // 11

    /**芯⽚模组310*/
    const val CHIP_TYPE_TP_310: Byte = 0x0C.toByte() // 12

    /**芯⽚模组302*/
    const val CHIP_TYPE_TD_302: Byte = 0x15.toByte() // 21


    /**芯⽚模组TD401 ETH*/
    const val CHIP_TYPE_TD_401_ETH: Byte = 0x0A.toByte()

    /***********************************密度********************************************/
    /**密度203*/
    const val CHIP_TYPE_203_DPI: Byte = 0x01.toByte()

    /**密度300*/
    const val CHIP_TYPE_300_DPI: Byte = 0x02.toByte()

    /***********************************打印语⾔********************************************/
    /**Esc/Pos 语⾔*/
    const val COMMAND_SET_ESC_POS: Byte = 0x00.toByte()

    /**Zpl 语⾔*/
    const val COMMAND_SET_ZPL: Byte = 0x01.toByte()

    /**Tspl 语⾔*/
    const val COMMAND_SET_TSPL: Byte = 0x02.toByte()

    /**Cpcl 语⾔*/
    const val COMMAND_SET_CPCL: Byte = 0x03.toByte()
    /**
     * Epl 语⾔
     */
    const val COMMAND_SET_EPL: Byte = 0x04.toByte()

    /**
     * Dpl 语⾔
     */
    const val COMMAND_SET_DPL: Byte = 0x05.toByte()

    /**
     * As a signed Byte this is -1, so it equals a received 0xFF byte but not the Int 255 unless
     * the byte is first widened with and 0xFF.
     */
    const val COMMAND_SET_CANCEL: Byte = 0xFF.toByte()


    /**********************************操作**********************************************/
    /**启动自检*/
    const val OPERATE_SELF_CHECK: Byte = 0x00.toByte()


    /**获取状态*/
    const val OPERATE_GET_STATE: Byte = 0x03.toByte()
    const val OPERATE_GET_VERSION: Byte = 0x04.toByte()

    /**用于间隙校*/
    const val OPERATE_GAP_LEARN: Byte = 0x07.toByte()

    /**用于黑标校*/
    const val OPERATE_MARK_LEARN: Byte = 0x08.toByte()

    /**
     * The operation codes are spread out (0x00, 0x03, 0x04, 0x05, 0x07, 0x08, 0x0D), so no range
     * check can stand in for an exact match.
     */
    const val OPERATE_PAPER_OUT_LEARN: Byte = 0x0D.toByte()


    /******************************内部操作指*****************************************/
    const val WIFI_IP_INFO: Byte = 40

    /**
     * These are decimal literals, unlike the hex constants above. WIFI_MODE and
     * OPERATE_SET_WIFI_MODE are both 48, and WIFI_IP_INFO and OPERATE_SET_WIFI_IP_INFO are both
     * 40.
     */
    const val WIFI_MODE: Byte = 48

    const val USB_INFO: Byte = 12
    const val OPERATE_SET_AP_INFO: Byte = 38
    const val OPERATE_SET_WIFI_IP_INFO: Byte = 40

    const val OPERATE_SET_WIFI_MODE: Byte = 48

    /**
     * STATE_BIT values run from 0 to 14 without gaps. Used as shift counts, 1 shl
     * STATE_BIT_PAPER_JAM is 0x0008 and 1 shl STATE_BIT_LOCATION_ERROR is 0x0100. Positions from 8
     * up therefore lie beyond one byte, and all fifteen fit in the low 15 bits of a 16-bit value.
     */
    const val STATE_BIT_PRINTING = 0
    const val STATE_BIT_PAPER_OUT = 1
    const val STATE_BIT_PAPER_WILL_OUT = 2
    const val STATE_BIT_PAPER_JAM = 3
    const val STATE_BIT_RIBBON_WILL_OUT = 4
    const val STATE_BIT_RIBBON_OUT = 5
    const val STATE_BIT_OVERHEAT = 6
    const val STATE_BIT_LIB_OPEN = 7
    const val STATE_BIT_LOCATION_ERROR = 8
    const val STATE_BIT_CUTTER_ERROR = 9
    const val STATE_BIT_UPGRADING = 10
    const val STATE_BIT_UPGRADE_ERROR = 11
    const val STATE_BIT_COMMAND_ERROR = 12
    const val STATE_BIT_PRINT_PAUSE = 13
    const val STATE_BIT_PRINT_DELETE = 14
}
