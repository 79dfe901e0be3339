/*
 * Builds UI item lists from paired resource arrays, matching each string in a text array by index
 * with a drawable id from an icon array. Each typed array is recycled once its list is built.
 */
package com.torvevel.tplprinter.app.util

import android.content.Context
import com.torvevel.common.ext.mmKv
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.ButtonLotteryBean
import com.torvevel.tplprinter.app.data.bean.LabelItemBean

object ResourcesUtils {

    fun getButtonLottery(context: Context): List<ButtonLotteryBean> {
        // The stored selection defaults to position 12 when none was saved, so that item starts
        // selected.
        val selectStarPosition: Int = mmKv.getInt("star_select_position", 12)
        val resources = context.resources
        val resIcon = resources.obtainTypedArray(R.array.button_lottery_icon)
        val resText = resources.getStringArray(R.array.button_lottery_text)
        val mutableList = mutableListOf<ButtonLotteryBean>()
        for (i in resText.indices) {
            val text = resText[i]
            val icon = resIcon.getResourceId(i, 0)
            mutableList.add(ButtonLotteryBean(icon, text, i == selectStarPosition).apply {
                // Every item except index 12 gets a templateId one above its index, so index 0
                // gets 1.
                if (i != 12) templateId = i + 1
            })
        }
        resIcon.recycle()
        return mutableList
    }

    fun getLabelResources(context: Context): List<LabelItemBean> {
        val resources = context.resources
        val resIcon = resources.obtainTypedArray(R.array.label_function_icon)
        val resText = resources.getStringArray(R.array.label_function_text)
        val mutableList = mutableListOf<LabelItemBean>()
        for (i in resText.indices) {
            mutableList.add(LabelItemBean(resIcon.getResourceId(i, 0), resText[i]))
        }
        resIcon.recycle()
        return mutableList
    }
}

/**
 * 将十六进制字符串（可带 "0x" 前缀）转换为字节
 */
private fun stringToByte(str: String): Byte {
    // Only a lowercase 0x prefix is stripped, and non-hex input throws. toByte keeps the low 8
    // bits, so "0xFF" becomes 255 and then -1.
    val hex = if (str.startsWith("0x")) str.substring(2) else str
    return hex.toInt(16).toByte()
}
