/*
 * Decides whether the connected printer's firmware differs from the newest remote firmware, and
 * reports the answer as a Boolean callback or as an ItemView red dot. Two asynchronous queries run
 * side by side. One reads the device firmware version. The other reads the chip type, then asks
 * UpdateRepository for the latest version for that chip. Both write into local variables that the
 * callbacks share, and each calls a local dispatcher. Version strings are split into four numeric
 * segments plus an optional trailing date, and compared segment by segment, then by date.
 */
package com.torvevel.tplprinter.app.util

import androidx.lifecycle.Lifecycle
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.bean.ChipTypeInfo
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.interf.QueryCallback
import com.torvevel.tplprinter.app.data.repository.UpdateRepository
import com.torvevel.tplprinter.app.widget.ItemView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 固件更新助手
 *
 * 用于检查固件版本是否需要更新
 */
object FirmwareUpdateHelper {

    /**
     * 检查并更新 ItemView 的红点显示
     *
     * 该方法执行完整的固件版本检查流程：
     * 1. 检查打印机连接状态
     * 2. 并行查询当前版本和芯片类型
     * 3. 获取远程最新版本
     * 4. 比较版本并在 ItemView 上显示/隐藏红点
     *
     * @param lifecycle 生命周期对象，传给打印机参数查询
     * @param scope 协程作用域
     * @param itemView 要设置红点的 ItemView
     */
    fun checkAndSetItemRedDot(lifecycle: Lifecycle?, scope: CoroutineScope, itemView: ItemView) {
        // Every result the check produces is passed straight to setHasNewMessage, so the red dot
        // follows each callback invocation in turn.
        checkAndUpdateRedDot(lifecycle, scope, itemView::setHasNewMessage)
    }

    /**
     * 检查固件版本并通过回调返回结果
     *
     * 该方法执行完整的固件版本检查流程，但不直接操作UI，而是通过回调返回检查结果
     *
     * @param lifecycle 生命周期对象，传给打印机参数查询
     * @param scope 协程作用域
     * @param onResult 检查后的回调，参数为是否需要更新（true表示有新版本）
     */
    fun checkAndUpdateRedDot(lifecycle: Lifecycle?, scope: CoroutineScope, onResult: (Boolean) -> Unit) {
        // 1. 前置检查：打印机是否已连接
        if (!PrinterManager.isConnected()) {
            onResult(false)
            return
        }

        // These locals are captured and mutated by both query callbacks; the done flags record
        // which side has finished.
        var latestVersion: String? = null
        var deviceVersion: String? = null
        var versionDone = false
        var chipDone = false

        // 统一处理查询结果的分发：两项查询都完成且版本有效时比较版本，否则回调 false
        fun dispatchIfReady() {
            // Whichever query finishes first finds the other flag still false and reports false.
            // The query that finishes second reports the real comparison, so onResult can be
            // called twice.
            if (chipDone && versionDone) {
                val latest = latestVersion
                val deviceVer = deviceVersion
                if (latest.isNullOrEmpty() || deviceVer.isNullOrEmpty()) {
                    onResult(false)
                    return
                }
                val diff = isDiffVersion(deviceVer, latest)
                onResult(diff)
                return
            }
            onResult(false)
        }

        // 2. 并行第一步：查询当前固件版本
        PrinterManager.queryParam(lifecycle, QueryType.VERSION, callback = object : QueryCallback {
            override fun onVersionResult(version: String) {
                deviceVersion = version
                versionDone = true
                dispatchIfReady()
            }
        })

        // 3. 并行查询芯片类型，然后获取远程最新版本
        scope.launch {
            // The chip-type query is issued 200 ms after the version query has been started.
            delay(200)
            PrinterManager.queryParam(lifecycle, QueryType.CHIP_TYPE, callback = object : QueryCallback {
                override fun onChipTypeResult(chipTypeInfo: ChipTypeInfo) {
                    // 芯片类型获取成功后，查询远程最新版本
                    scope.launch {
                        // This runs in a new coroutine inside the chip callback, so the repository
                        // lookup is not made on the callback itself.
                        val lastVersion = UpdateRepository.getLastFWVersion(
                            chipTypeInfo.moduleCode,
                            chipTypeInfo.machineCode,
                            chipTypeInfo.subModelCode
                        )

                        // A null repository result leaves latestVersion null, which
                        // dispatchIfReady turns into false.
                        latestVersion = lastVersion?.version
                        chipDone = true
                        dispatchIfReady()
                    }
                }
            })
        }
    }

    /**
     * 版本号比较逻辑
     *
     * 比较规则：
     * 1. 提取版本号主体部分（去除 yyyy-MM-dd 日期后缀）
     * 2. 取主体中的前4个数字段，逐段比较
     * 3. 任意一段不同即判定为不同版本
     * 4. 主体相同时，若两者都有日期则比较日期，否则判定为一致
     *
     * @param curr 设备当前版本
     * @param latest 远程最新版本
     * @return true 表示版本不同（有新版本），false 表示版本相同
     */
    private fun isDiffVersion(curr: String, latest: String): Boolean {
        val currInfo = parseVersion(curr)
        val latestInfo = parseVersion(latest)

        // 1）先比版本主体 a.b.c.d
        for (i in 0..3) {
            if (currInfo.version[i] != latestInfo.version[i]) {
                return true
            }
        }

        // 2）版本主体相同：比较日期部分，任一版本缺少日期时视为一致
        if (currInfo.date == null && latestInfo.date != null) {
            XLog.w("固件版本缺少日期：$curr，相比 $latest 判定为一致")
            return false
        }
        if (currInfo.date != null && latestInfo.date == null) {
            XLog.w("固件版本缺少日期：$latest，相比 $curr 判定为一致")
            return false
        }
        // Both dates are null at this point, and identical numeric segments mean the versions are
        // equal.
        if (currInfo.date == null) {
            return false
        }

        val (cy, cm, cd) = normalizeDate(currInfo.date!!)
        val (ly, lm, ld) = normalizeDate(latestInfo.date!!)

        if (cy != ly) return true
        if (cm != lm) return true
        if (cd != ld) return true

        return false
    }

    private fun normalizeDate(dateText: String): Triple<Int, Int, Int> {
        // 1) 先用 SimpleDateFormat 做非法日期校验（避免 2026-02-31 这种通过正则但实际非法）
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US) // 日期分析建议统一用 US，避免本地数字格式影响
        // Strict parsing rejects dates whose fields are out of range, which the regex in
        // parseVersion would still accept.
        fmt.isLenient = false
        var valid = dateText
        try {
            fmt.parse(valid)
        } catch (e: Exception) {
            XLog.w("固件版本日期格式非法：$valid，已按默认日期1970-01-01处理")
            // If both dates are invalid, both fall back to the same default and compare as equal.
            valid = "1970-01-01"
        }

        // 2) 再拆 yyyy/MM/dd（此时已确保是“真实存在的日期”）
        val parts = valid.split('-')
        // The input either matched \d{4}-\d{2}-\d{2} or is the default, so splitting on '-' yields
        // three numeric parts.
        return Triple(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
    }

    data class VersionParts(
        val version: List<Int>,   // [a,b,c,d]
        val date: String?         // yyyy-MM-dd（可能为 null）
    )

    /**
     * 解析版本字符串，拆分主体与日期
     * 支持：
     *  1) a.b.c.d
     *  2) a.b.c.d-yyyy-MM-dd
     *  数字段不足4段时用0补齐
     */
    private fun parseVersion(str: String): VersionParts {
        val raw = str
        /**
         * A date is only recognised at the very end of the string.
         */
        val match = Regex("(\\d{4}-\\d{2}-\\d{2})$").find(raw)
        val date = match?.groupValues?.get(1)
        /**
         * The version part is everything before the date. Any separator left over is ignored
         * because only digit runs are extracted.
         */
        val vPart = if (match != null) raw.take(match.range.first) else raw
        val numbers = Regex("\\d+")
            .findAll(vPart).map { it.value.toInt() }.toList()

        val v = ArrayList<Int>(4)

        // 补齐到4位
        if (numbers.size < 4) {
            XLog.w("版本号段数不足：$raw，已按4段用0补齐")
        }
        /**
         * Digit runs beyond the fourth are dropped, and missing ones become 0, so "1.2" becomes
         * [1,2,0,0].
         */
        for (i in 0..3) {
            v.add(numbers.getOrElse(i) { 0 })
        }

        return VersionParts(v, date)
    }
}
