/*
 * Resolves print settings and their display text for the connected printer. Stored settings are
 * kept per model: getPrintDataByKey and savePrintData both take the model name from the first
 * matching entry in deviceMappings and read or write JSON under baseKey plus that name. Anything
 * missing or unreadable falls back to the device defaults.
 */
package com.torvevel.tplprinter.app.util

import android.content.Context
import androidx.core.text.BidiFormatter
import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.util.GsonUtils
import com.torvevel.common.util.LocaleManager
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.Algorithm
import com.torvevel.printer.constant.PrintMode
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.PrintDataBean
import java.util.Locale

object PrintUtils {

    /**
     * 从模型获取打印数据
     */
    private fun getPrintDefaultDataFromModel(): PrintDataBean {
        // Label width and height come from the device defaults and also feed the size option text,
        // so the three values agree.
        val (width, height) = DeviceUtil.getDefaultLabelSize()
        return PrintDataBean(
            selectSize = TplUtil.getLabelSizeOptionText(width, height),
            width = width,
            height = height,
            speed = DeviceUtil.getDefaultPrintSpeed(),
            density = DeviceUtil.getDefaultPrintDensity(),
            paperType = DeviceUtil.getDefaultPaperType()
        )
    }

    fun getPrintModeDisplayTextByPrintMode(context: Context, printMode: PrintMode): String {
        return when (printMode) {
            PrintMode.Text -> context.getString(R.string.text_TextMode)
            PrintMode.Picture -> context.getString(R.string.text_ImageMode)
            PrintMode.Mix -> context.getString(R.string.text_MixedContentMode)
        }
    }

    /**
     * 根据打印模式返回算法
     */
    fun getAlgorithmByPrintMode(printMode: PrintMode?, threshold: Int = 127): Algorithm {
        // A null mode falls through to error diffusion like Picture, and Mix ignores the
        // threshold; for example Text with the default gives Definite(127).
        return when (printMode) {
            PrintMode.Text -> Algorithm.Definite(threshold)
            PrintMode.Picture -> Algorithm.ErrorDiff(threshold)
            PrintMode.Mix -> Algorithm.Adaptive()
            else -> Algorithm.ErrorDiff(threshold)
        }
    }

    fun getSpeedDisplayText(context: Context, speed: Int): String {
        // TP2xx devices always show the default label, whatever the speed.
        if (DeviceUtil.isTP2xx()) return context.getString(R.string.text_default)
        // Recommended is marked only when a printer model is reported and the value equals the
        // device default; otherwise the bare number is shown.
        if (!PrinterManager.getPrinterModel().isNullOrEmpty()) {
            if (speed == DeviceUtil.getDefaultPrintSpeed()) {
                return getRecommended(context, speed)
            }
        }
        return speed.toString()
    }

    fun getDensityDisplayText(context: Context, density: Int): String {
        if (!PrinterManager.getPrinterModel().isNullOrEmpty()) {
            if (density == DeviceUtil.getDefaultPrintDensity()) {
                return getRecommended(context, density)
            }
        }
        return density.toString()
    }

    /**
     * Order matters because lookups take the first checker that returns true. TD401 and TD401ETH
     * share one model name, so they share stored settings.
     */
    private val deviceMappings = listOf(
        DeviceMapping(DeviceUtil::isTP110, "TP-110"),
        DeviceMapping(DeviceUtil::isTP120, "TP-120"),
        DeviceMapping(DeviceUtil::isTP210, "TP-210"),
        DeviceMapping(DeviceUtil::isTP220, "TP-220"),
        DeviceMapping(DeviceUtil::isTP310, "TP-310"),
        DeviceMapping(DeviceUtil::isTD301, "TD-301"),
        DeviceMapping(DeviceUtil::isTD302, "TD-302"),
        DeviceMapping({ DeviceUtil.isTD401() || DeviceUtil.isTD401ETH() }, "TD-401"),
        DeviceMapping(DeviceUtil::isTD402, "TD-402"),
        DeviceMapping(DeviceUtil::isTD403, "TD-403"),
        DeviceMapping(DeviceUtil::isTD404, "TD-404"),
        DeviceMapping(DeviceUtil::isTD80, "TD80")
    )

    /**
     * 获取打印配置
     * 缺省值为：模型的缺省打印设置
     */
    fun getPrintDataByKey(baseKey: String): PrintDataBean {
        val deviceMapping = deviceMappings.firstOrNull { it.checker() }
        val model = deviceMapping?.model
        // With no matching device, nothing is read from storage and the device defaults are
        // returned.
        if (model.isNullOrEmpty()) return getPrintDefaultDataFromModel()
        val key = "${baseKey}_$model"
        val info = mmKv.getString(key, "") as String
        try {
            // A missing key reads as an empty string. A null parse result or a thrown exception
            // both end in the device defaults; for example, baseKey "print" on a TD-402 reads
            // "print_TD-402".
            return GsonUtils.fromJson(info, PrintDataBean::class.java) ?: getPrintDefaultDataFromModel()
        } catch (e: Exception) {
            // 解析失败时使用模型的缺省设置
        }
        return getPrintDefaultDataFromModel()
    }

    fun savePrintData(
        baseKey: String,
        printData: PrintDataBean,
    ) {
        val deviceMapping = deviceMappings.firstOrNull { it.checker() }
        // Without a matching device the data is not saved, which matches the read path's fallback.
        val model = deviceMapping?.model ?: return
        mmKvEncode("${baseKey}_$model",  GsonUtils.toJson(printData))
    }

    data class DeviceMapping(val checker: () -> Boolean, val model: String)

    private fun getRecommended(context: Context, value: Int) = BidiFormatter.getInstance(Locale.getDefault()).unicodeWrap(
        buildString {
            val recommendedText = context.getString(R.string.text_Recommended)
            /**
             * In right-to-left locales the text comes first, and a left-to-right mark before the
             * number keeps the digits in order. Otherwise value 8 yields "8" followed by the text.
             * The result is wrapped for the default locale's direction.
             */
            if (LocaleManager.isDirectionRTL()) {
                // 特殊处理数字
                append(recommendedText)
                append("\u200e")
                append(value)
            } else {
                append(value)
                append(recommendedText)
            }
        }
    )
}
