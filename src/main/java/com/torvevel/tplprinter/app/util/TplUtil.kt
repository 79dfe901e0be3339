/*
 * Stateless helpers that turn printer data into drawables and display text. One helper maps the
 * connected model to an icon, and another turns state flags into a message. Others pick battery
 * icons by level band, count visible characters and build label-size menus. Only
 * getConnectPrinterType and the default argument of getLabelSizeOptionArray read the current model
 * from PrinterManager, and they read it at call time.
 */
package com.torvevel.tplprinter.app.util

import android.content.res.Resources
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.State
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import java.text.BreakIterator

object TplUtil {

    private fun appendStateMessage(stateMap: Map<State, Boolean>, sb: StringBuilder, resources: Resources, state: State, messageRes: Int) {
        // The `!!` throws a NullPointerException if the map has no entry for this state, so
        // callers must supply a flag for every state in the display list.
        if (stateMap[state]!!) {
            sb.append(resources.getString(messageRes)).append("\n")
        }
    }


    fun getConnectPrinterType(): Pair<Int, String> {
        val printerModel = PrinterManager.getPrinterModel()
        // Matching is exact and case-sensitive, so a null model, or one spelled any other way,
        // gets the not-connected icon and name.
        when(printerModel){
            "TP-110" ->{
                return Pair(R.drawable.tp_110, "tp_110")
            }
            "TP-120" ->{
                return Pair(R.drawable.tp_120, "tp_120")
            }
            "TP-210" ->{
                return Pair(R.drawable.tp_210, "tp_210")
            }
            "TP-220" ->{
                return Pair(R.drawable.tp_220, "tp_220")
            }
            "TP-310" ->{
                return Pair(R.drawable.tp_310, "tp_310")
            }
            "TD-301" ->{
                return Pair(R.drawable.td_301, "td_301")
            }
            "TD-302" ->{
                return Pair(R.drawable.td_302, "td_302")
            }
            "TD-401" ->{
                return Pair(R.drawable.td_401, "td_401")
            }
            "TD-402" ->{
                return Pair(R.drawable.td_402s, "td_402s")
            }
            "TD-403" ->{
                return Pair(R.drawable.td_403t, "td_403t")
            }
            "TD-404" ->{
                return Pair(R.drawable.td_404, "td_404")
            }
            "TD80" ->{
                return Pair(R.drawable.td_80, "td_80")
            }
            else -> {
                return Pair(R.drawable.icon_not_connected, "icon_not_connected")
            }
        }

    }


    /**
     * Returns an empty string when no flag is true.
     */
    fun getStateMessage(resources: Resources, stateMap: Map<State, Boolean>): String {
        val sb = StringBuilder()

        // 使用 LinkedHashMap 保持顺序
        val stateDisplayList = linkedMapOf(
            State.PRINTING to R.string.text_printing,
            State.PAPER_OUT to R.string.text_pager_out,
            State.PAPER_WILL_OUT to R.string.text_paper_will_out,
            State.PAPER_JAM to R.string.text_cardboard,
            State.RIBBON_WILL_OUT to R.string.text_ribbion_out,
            State.RIBBON_OUT to R.string.text_ribbion_free_zone,
            State.OVERHEAT to R.string.text_head_ouveheading,
            State.LIB_OPEN to R.string.text_top_cover,
            State.LOCATION_ERROR to R.string.text_abnormal_positioning,
            State.CUTTER_ERROR to R.string.text_cutter_anomaly,
            State.UPGRADING to R.string.text_leveling_up,
            State.UPGRADE_ERROR to R.string.text_upgrade_exception,
            State.COMMAND_ERROR to R.string.text_instruction_exception,
            State.PRINT_PAUSE to R.string.text_pause,
            State.PRINT_DELETE to R.string.text_delete2
        )

        // Binds the shared builder, resources and flags so that each map entry only supplies its
        // state and message id.
        val appendState: (State, Int) -> Unit = { state, messageRes ->
            appendStateMessage(stateMap, sb, resources, state, messageRes)
        }
        // Messages are appended in the map's insertion order, each followed by "\n", so a
        // non-empty result always ends with a newline.
        stateDisplayList.forEach(appendState)

        return sb.toString()
    }

    /**
     * The thresholds are exclusive upper bounds: 20 gives the 1_20 icon, 21 gives 21_50, 80 gives
     * 51_80 and 81 gives 81_100. Negative values fall into the lowest band and values above 100
     * into the highest.
     */
    fun getBatteryDrawable(batteryLevel: Int): Int {
        return when {
            batteryLevel < 21 -> R.drawable.icon_electricity_1_20
            batteryLevel < 51 -> R.drawable.icon_electricity_21_50
            batteryLevel < 81 -> R.drawable.icon_electricity_51_80
            else -> R.drawable.icon_electricity_81_100
        }
    }

    /**
     * Uses the same bands as getBatteryDrawable, so a level of exactly 80 selects the 51_80 icon,
     * not the icon whose name ends in 80_100.
     */
    fun getBatteryDrawableMine(batteryLevel: Int): Int {
        return when {
            batteryLevel < 21 -> R.drawable.icon_mine_battery_0_20
            batteryLevel < 51 -> R.drawable.icon_mine_battery_21_50
            batteryLevel < 81 -> R.drawable.icon_mine_battery_51_80
            else -> R.drawable.icon_mine_battery_80_100
        }
    }

    /**
     * 计算字符串的Unicode扩展字形簇数量（即视觉上看到的“字符”数）
     */
    fun getGraphemeCount(text: String): Int {
        // Each next() returns the offset of the next cluster boundary until DONE, so counting the
        // calls counts clusters. An "e" followed by a combining accent counts as 1, and an empty
        // string gives 0.
        return try {
            val iterator = BreakIterator.getCharacterInstance()
            iterator.setText(text)
            var count = 0
            var end = iterator.next()
            while (end != BreakIterator.DONE) {
                count++
                end = iterator.next()
            }
            count
        } catch (e: Throwable) {
            // 如果 BreakIterator 不可用，退化为计算码点数
            Character.codePointCount(text, 0, text.length)
        }
    }


    fun getLabelSizeOptionText(width: Int, height: Int): String {
        // A width of 40 and a height of 30 give "40*30mm".
        return "$width*${height}mm"
    }

    fun getPaperTypeText(resources: Resources, paperType: PaperType): String {
        // Any PaperType other than these three shows the automatic-paper text.
        return when (paperType) {
            PaperType.GAP -> resources.getString(R.string.text_gap_pager)
            PaperType.BLACK -> resources.getString(R.string.text_black_label_paper)
            PaperType.CONTINUOUS -> resources.getString(R.string.text_continuous_paper)
            else -> resources.getString(R.string.text_auto_paper)
        }
    }


    /**
     * 获取纸张尺寸选项数组
     */
    fun getLabelSizeOptionArray(resources: Resources, printerModel: String? = PrinterManager.getPrinterModel()): Array<String> {
        val pagerStandardArr = DeviceUtil.getLabelSizeArray(printerModel)
        // One slot more than the model's sizes, so that the last entry is always the custom
        // option. With 3 sizes the result has 4 entries and index 3 is custom.
        val options = Array(pagerStandardArr.size + 1) { "" }
        for (i in options.indices) {
            options[i] = if (i < pagerStandardArr.size) {
                val pagerStandard = pagerStandardArr[i]
                val width = pagerStandard.first
                val height = pagerStandard.second
                TplUtil.getLabelSizeOptionText(width, height)
            } else {
                resources.getString(R.string.text_user_custom)
            }
        }
        return options
    }

}
