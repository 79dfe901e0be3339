package com.torvevel.tplprinter.app.data.annotation

/**
 * 打印机指令
 */
object PrinterCommands {

    // 缺纸测试指令
    val lackOfPaperBytes = byteArrayOf(
        0x1B.toByte(),
        0xFF.toByte(),
        0xFE.toByte(),
        0x00.toByte(),
        0x0D.toByte(),
        0x00.toByte(),
        0x1B.toByte(),
        0xFE.toByte(),
        0xFF.toByte()
    )

    // 页面自检指令
    val selfTestPageBytes = byteArrayOf(
        0x1B.toByte(), // 打印机指令的起始字节
        0xFF.toByte(),
        0xFE.toByte(),
        0x00.toByte(),
        0x00.toByte(), // 打印纸张自检
        0x00.toByte(),
        0x1B.toByte(), // 打印机指令的结束字节
        0xFE.toByte(),
        0xFF.toByte()
    )

    // 打印里程指令
    val printMileageBytes = byteArrayOf(
        0x1B.toByte(), // 打印机指令的起始字节
        0xFF.toByte(),
        0xFE.toByte(),
        0x02.toByte(),
        0x11.toByte(),
        0x00.toByte(),
        0x1B.toByte(), // 打印机指令的结束字节
        0xFE.toByte(),
        0xFF.toByte()
    )

    // 状态指令
    val printStatusBytes = byteArrayOf(
        0x1B.toByte(), // 打印机指令的起始字节
        0xFF.toByte(),
        0xFE.toByte(),
        0x00.toByte(),
        0x03.toByte(),
        0x00.toByte(),
        0x1B.toByte(), // 打印机指令的结束字节
        0xFE.toByte(),
        0xFF.toByte()
    )

    // 固件版本获取指令
    val firmwareVersionBytes = byteArrayOf(
        0x1B.toByte(), // 打印机指令的起始字节
        0xFF.toByte(),
        0xFE.toByte(),
        0x00.toByte(),
        0x04.toByte(),
        0x00.toByte(),
        0x1B.toByte(), // 打印机指令的结束字节
        0xFE.toByte(),
        0xFF.toByte()
    )

    // 打印缝余指令
    val creviceBytes = byteArrayOf(
        0x1B.toByte(), // 打印机指令的起始字节
        0xFF.toByte(),
        0xFE.toByte(),
        0x00.toByte(),
        0x07.toByte(), // 查询当前打印到标签纸缝余值指令
        0x00.toByte(),
        0x1B.toByte(), // 打印机指令的结束字节
        0xFE.toByte(),
        0xFF.toByte()
    )

    // 打印黑标指令
    val blackBytes = byteArrayOf(
        0x1B.toByte(), // 打印机指令的起始字节
        0xFF.toByte(),
        0xFE.toByte(),
        0x00.toByte(),
        0x08.toByte(), // 查询当前标签纸遮断值指令
        0x00.toByte(),
        0x1B.toByte(), // 打印机指令的结束字节
        0xFE.toByte(),
        0xFF.toByte()
    )
}
