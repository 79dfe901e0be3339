/*
 * Builds raw printer byte streams from bitmaps and sends them through a PortManager.
 * printBitmapList uses TSPL when the device's command sets include it, otherwise ESC/POS, and
 * otherwise sends nothing; printCover always uses TSPL. Each path first adds the setup commands,
 * then per-bitmap draw-and-print groups repeated for copies. It then places a paper-type or
 * label-size command in front and wraps everything in CustomProvider's temporary command-set
 * prefix and its null-argument suffix. Millimetre sizes become dots through
 * PrinterManager.dotPerMm.
 */
package com.torvevel.printer.handler

import android.graphics.Bitmap
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.CoverBitmapBean
import com.torvevel.printer.bean.PrintParam
import com.torvevel.printer.command.EscPosCommand
import com.torvevel.printer.command.TsplCommand
import com.torvevel.printer.command.custom.CustomProvider
import com.torvevel.printer.constant.CommandSet
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.io.PortManager
import com.torvevel.printer.utils.DeviceUtil
import kotlin.math.roundToInt

object PrintHandler {
    /**
     * 添加自定义指令到打印数据中
     * @param printData 原始打印数据
     * @param commandSet 指令集
     * @return 添加自定义指令后的打印数据
     */
    private fun addCustomTempCommandSetCommand(printData: ByteArray, commandSet: CommandSet): ByteArray {
        // The prefix selects the given command set and the bytes from the null call are appended
        // after the data, so the whole job sits between them.
        val command = CustomProvider.setTempCommandSet(commandSet)
        val endCommand = CustomProvider.setTempCommandSet(null)
        return command + printData + endCommand
    }

    /**
     * 添加ESC/POS相关的自定义指令
     * @param printData 原始打印数据
     * @param printParam 打印参数
     * @return 添加自定义指令后的打印数据
     */
    private fun addEscPosCustomCommand(printData: ByteArray, printParam: PrintParam): ByteArray {
        val dpi = PrinterManager.dotPerMm
        // Millimetres times dots per mm, rounded: width 40 at 8 dots/mm gives 320 dots.
        val widthDot = (printParam.width * dpi).roundToInt()
        // A null height becomes 0 dots.
        val heightDot = ((printParam.height ?: 0f) * dpi).roundToInt()
        val command = CustomProvider.setLabelSize(widthDot, heightDot)

        // The label size goes ahead of the print data, and both go inside the temporary ESC/POS
        // wrapper.
        return addCustomTempCommandSetCommand(command + printData, CommandSet.ESC_POS)
    }

    /**
     * 添加TSPL相关的自定义指令
     * @param printData 原始打印数据
     * @param printParam 打印参数
     * @return 添加自定义指令后的打印数据
     */
    private fun addTsplCustomCommand(printData: ByteArray, printParam: PrintParam): ByteArray {
        // This paper-type command is sent in addition to the GAP/BLINE setting already made in
        // getBasicsTsplCommand.
        val command = CustomProvider.setPaperType(printParam.paperType)

        return addCustomTempCommandSetCommand(command + printData, CommandSet.TSPL)
    }

    /**
     * 获取基础的TSPL打印命令
     * @param printParam 打印参数
     * @return 包含TSPL命令的字节数组
     */
    private fun getBasicsTsplCommand(printParam: PrintParam): ByteArray {
        // Order: density, speed, direction, paper, reference, shift, then clearing the buffer;
        // callers append SIZE, BITMAP and PRINT after this.
        var result = byteArrayOf()

        // 设置打印浓度
        printParam.density?.toInt()?.let {
            // Density is truncated to Int and then to Byte; a null density omits the command
            // entirely.
            result += TsplCommand.setDensity(it.toByte())
        }

        // 设置打印速度
        printParam.speed?.toInt()?.let {
            result += TsplCommand.setSpeed(it.toFloat())
        }

        // 设置打印方向
        if (DeviceUtil.isTD4xx()) {
            // 仅TD-4xx系列设置打印方向
            result += TsplCommand.setDirection(true, false)
        }

        // 设置纸张类型 (黑标/间隙/连续)
        when (printParam.paperType) {
            PaperType.GAP -> {
                result += TsplCommand.setGap(printParam.gapSize)
            }

            PaperType.BLACK -> {
                result += TsplCommand.setBline(printParam.blackMarkSize)
            }

            PaperType.CONTINUOUS -> {
                result += TsplCommand.setGap(0)  // 连续纸的GAP为0
            }

            PaperType.AUTO -> {
                // 不设置，使用当前纸的设置
            }
        }
        result += TsplCommand.setReference(0, 0)  // 设置参考坐标原点

        // 设置X/Y偏移
        result += TsplCommand.setShift(printParam.shiftX, printParam.shiftY)

        // 清除上一次打印缓存
        result += TsplCommand.clearCache()

        return result
    }

    /**
     * 获取图片打印的TSPL命令组
     * @param printBitmap 要打印的位图
     * @param printParam 打印参数
     * @param copies 打印份数
     * @return 包含图片打印命令的字节数组
     */
    private fun getBitmapCommandGroup(printBitmap: Bitmap, printParam: PrintParam, copies: Int): ByteArray {
        var result = byteArrayOf()

        // 设置标签尺寸
        val dpi = PrinterManager.dotPerMm
        // Without a set height, the label height is the bitmap's pixel rows divided by dots per
        // mm, e.g. 240 rows at 8 gives 30.
        val imgHeight = printParam.height ?: ((printBitmap.height).div(dpi))
        // SIZE is sent once per bitmap, so each bitmap can give its own label height.
        result += TsplCommand.setSize(printParam.width, imgHeight)

        // 设置位图
        result += TsplCommand.setBitmap(0, 0, printBitmap, printParam.algorithm)

        // 打印
        result += TsplCommand.print(copies)

        return result
    }

    /**
     * 获取ESC/POS打印数据
     * @param bitmapList 位图列表
     * @param printParam 打印参数
     * @return 包含ESC/POS打印命令的字节数组
     */
    private fun getEscPosPrintData(bitmapList: List<Bitmap>, printParam: PrintParam): ByteArray {
        // Speed, density and cutter commands are added only when their parameter is non-null, and
        // always before any bitmap data.
        var printResult = byteArrayOf()

        // 设置打印速度
        printResult += printParam.speed?.toInt()?.let { CustomProvider.setSpeed(it.toByte()) } ?: byteArrayOf()

        // 设置打印浓度
        printResult += printParam.density?.toInt()?.let { CustomProvider.setDensity(it.toByte()) } ?: byteArrayOf()

        // 设置切刀开关
        printResult += printParam.cutPaper?.let { CustomProvider.setCutter(it) } ?: byteArrayOf()

        // 每张标签后，走纸一段距离
        val dpi = PrinterManager.dotPerMm
        // The feed is 30 mm in dots only on TD80 with cutting explicitly off; a null cutPaper
        // gives 0. Narrowing to a byte keeps only the low 8 bits: 30 × 8 = 240 keeps its bit
        // pattern.
        val skippedSpace = if (DeviceUtil.isTD80() && printParam.cutPaper == false) {
            (30.times(dpi)).toInt()
        } else {
            0
        }.toByte()

        // 处理位图列表 - 将位图转换为ESC/POS命令
        val tempBitmapCommands = bitmapList
            .map {
                // Each bitmap's raster command is built once together with its trailing feed, then
                // reused for every copy.
                EscPosCommand.printBitmap(it, printParam.algorithm) + EscPosCommand.paperSkip(skippedSpace)
            }
            .toMutableList()

        // 重复按份数打印
        repeat(printParam.copies) {
            // Copies repeat the whole list in order, so 2 copies of [A, B] send A, B, A, B.
            tempBitmapCommands.forEach { tempBitmapCommand ->
                printResult += tempBitmapCommand
            }
        }

        // 添加自定义指令(标签尺寸和临时指令集)
        return addEscPosCustomCommand(printResult, printParam)
    }

    /**
     * 获取TSPL打印数据
     * @param bitmapList 待打印的位图列表
     * @param printParam 打印参数
     * @return 构建好的打印数据
     */
    private fun getTsplPrintData(bitmapList: List<Bitmap>, printParam: PrintParam): ByteArray {
        // 添加基础命令，参数
        var printResult = getBasicsTsplCommand(printParam)

        // 是否按多页方式打印
        val printInPages = bitmapList.size > 1 || DeviceUtil.isTP1xx() || DeviceUtil.isTP2xx()

        // 数量说明：
        // 1.在按多页方式打印时，每张图以print(1)打印，整组命令按copies重复下发
        // 2.在不按多页方式打印时，每张图以print(copies)打印，只下发一遍
        val bitmapCommandGroups = bitmapList
            .map { getBitmapCommandGroup(it, printParam, if (printInPages) 1 else printParam.copies) }
            .toMutableList()

        // Paging applies to more than one bitmap, and to TP1xx/TP2xx devices even with a single
        // bitmap; 2 bitmaps and 3 copies give A, B, A, B, A, B, each with PRINT 1.
        if (printInPages) {
            repeat(printParam.copies) {
                // 重复按份数打印
                bitmapCommandGroups.forEach { tempBitmapCommand ->
                    printResult += tempBitmapCommand
                }
            }
        } else {
            // Single-page mode: one bitmap is sent once with PRINT copies, and the printer repeats
            // it.
            bitmapCommandGroups.forEach { tempBitmapCommand ->
                printResult += tempBitmapCommand
            }
        }

        // 添加自定义指令(纸张类型和临时指令集)
        return addTsplCustomCommand(printResult, printParam)
    }

    /**
     * 打印位图列表
     * @param bitmapList 要打印的位图列表
     * @param printParam 打印参数
     * @param portManager 端口管理器
     */
    internal fun printBitmapList(bitmapList: List<Bitmap>, printParam: PrintParam, portManager: PortManager) {
        // 根据不同指令集获取打印数据
        val commandSets = DeviceUtil.getCommandSetArray()
        // TSPL wins when a device lists both command sets; with neither, the function returns
        // without writing anything.
        val printData = when {
            commandSets.contains(CommandSet.TSPL) -> {
                getTsplPrintData(bitmapList, printParam)
            }

            commandSets.contains(CommandSet.ESC_POS) -> {
                getEscPosPrintData(bitmapList, printParam)
            }

            else -> {
                return
            }
        }

        // The finished job goes out in a single write call.
        portManager.writeDataImmediately(printData, false)
    }

    /**
     * Prints the full bitmap once and then one extra label per cover group. Only the single
     * clearCache from getBasicsTsplCommand comes before all of these prints; no clear is added
     * between groups.
     */
    internal fun printCover(fullBitmap: Bitmap, coverBeanLists: List<List<CoverBitmapBean>>, printParam: PrintParam, portManager: PortManager) {
        var data = byteArrayOf()
        // 添加基础命令，参数
        data += getBasicsTsplCommand(printParam)

        // 添加完整位图
        data += getBitmapCommandGroup(fullBitmap, printParam, 1)

        // 添加覆盖位图，每组打印一次
        for (group in coverBeanLists) {
            // Each cover bitmap is placed at its own x/y in dots, not at the origin.
            for (bean in group) {
                data += TsplCommand.setBitmap(bean.x, bean.y, bean.bitmap, printParam.algorithm)
            }
            // Sent even for an empty group, so every group yields one PRINT 1.
            data += TsplCommand.print(1)
        }

        // 添加自定义指令(纸张类型和临时指令集)
        data = addTsplCustomCommand(data, printParam)

        // Like printBitmapList, the whole cover job goes out in one write call.
        portManager.writeDataImmediately(data, false)
    }
}
