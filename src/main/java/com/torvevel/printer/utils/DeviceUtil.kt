/*
 * Maps a printer model string to its capabilities and default settings: label sizes, paper types,
 * speed and density ranges, label size limits, command sets and PCX support. Most methods take a
 * model that defaults to PrinterManager.printerModel, so callers can ask about the connected
 * printer or any other model. Model families are matched by exact, case-sensitive string equality
 * in the isXxx predicates. Each when is evaluated top-down, so the first matching family wins, and
 * null or unknown models fall through to an else branch. canPCX and the density range for one
 * family also read PrinterManager.printerVersion.
 */
package com.torvevel.printer.utils

import com.torvevel.printer.PrinterManager
import com.torvevel.printer.constant.CommandSet
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.Version

object DeviceUtil {
    /**
     * Every model matched by isTx3xx or isTD4xx currently gets TSPL from getCommandSetArray, so
     * the result follows the family check.
     */
    fun canCoverPrint(): Boolean =
        getCommandSetArray().contains(CommandSet.TSPL) && (isTx3xx() || isTD4xx())

    /**
     * Returns a (width, height) pair. For example, a TD4xx model takes the last entry of its list,
     * 102x152, while a Tx3xx model takes the first, 76x100.
     */
    fun getDefaultLabelSize(printerModel: String? = PrinterManager.printerModel): Pair<Int, Int> {
        return when {
            printerModel.isNullOrEmpty() -> Pair(57, 30)
            // This branch is needed because the last TP2xx entry is 50x80, not 57x30.
            isTP2xx(printerModel) -> Pair(57, 30)
            else -> {
                // 获取设备默认兼容的标签型号列表
                val labelSizes = getLabelSizeArray(printerModel)
                // Tx3xx系列取第一个，其他取最后一个
                if (isTx3xx(printerModel)) {
                    // getLabelSizeArray adds at least two entries in every branch, so neither
                    // index can be out of range.
                    labelSizes[0]
                } else {
                    // A non-empty unknown model reaches the else list here and gets 80x300.
                    labelSizes[labelSizes.size - 1]
                }
            }
        }
    }

    fun getDefaultBlackHeight(printerModel: String? = PrinterManager.printerModel): Int = 2

    fun getDefaultGapHeight(printerModel: String? = PrinterManager.printerModel): Int {
        // TP1xx models use 10; every other model, including null, uses 2.
        return if (isTP1xx(printerModel)) 10 else 2
    }

    fun getDefaultPrintDensity(printerModel: String? = PrinterManager.printerModel): Int {
        // Each default lies inside the range that getDensityArray returns for the same family. For
        // example, TP210 gets 5 from the range 1..5, and TD4xx gets 8 from 0..15.
        return when {
            isTP1xx(printerModel) -> 3
            isTP220(printerModel) -> 3
            isTP210(printerModel) -> 5
            isTx3xx(printerModel) -> 1
            isTD4xx(printerModel) -> 8
            isTD80(printerModel) -> 1
            else -> 7
        }
    }

    fun getDefaultPrintSpeed(printerModel: String? = PrinterManager.printerModel): Int {
        return when {
            isTP1xx(printerModel) -> 2
            isTP2xx(printerModel) -> 2
            isTx3xx(printerModel) -> 1
            // This must come before isTD4xx, which also matches TD403 and would otherwise return
            // 2. The value 4 is valid because getSpeedArray gives TD403 the range 0..7.
            isTD403(printerModel) -> 4
            isTD4xx(printerModel) -> 2
            isTD80(printerModel) -> 1
            else -> 2
        }
    }

    fun getDefaultPaperType(printerModel: String? = PrinterManager.printerModel): PaperType {
        // The default for each family is always one of the entries in getPaperTypeArray for that
        // model.
        return when {
            isTP1xx(printerModel) -> PaperType.GAP
            isTP2xx(printerModel) -> PaperType.CONTINUOUS
            isTx3xx(printerModel) -> PaperType.GAP
            isTD4xx(printerModel) -> PaperType.GAP
            isTD80(printerModel) -> PaperType.CONTINUOUS
            else -> PaperType.CONTINUOUS
        }
    }

    fun getPaperTypeArray(printerModel: String? = PrinterManager.printerModel): Array<PaperType> {
        return when {
            isTP1xx(printerModel) -> arrayOf(PaperType.CONTINUOUS, PaperType.GAP)
            isTP2xx(printerModel) -> {
                // Within the TP2xx family, only the TP220 model is limited to continuous paper.
                if (printerModel == "TP-220") {
                    arrayOf(PaperType.CONTINUOUS)
                } else {
                    arrayOf(PaperType.CONTINUOUS, PaperType.GAP)
                }
            }
            isTx3xx(printerModel) -> arrayOf(PaperType.CONTINUOUS, PaperType.GAP, PaperType.BLACK)
            isTD4xx(printerModel) -> arrayOf(
                PaperType.CONTINUOUS,
                PaperType.GAP,
                PaperType.BLACK,
                PaperType.AUTO
            )

            isTD80(printerModel) -> arrayOf(PaperType.CONTINUOUS)
            else -> arrayOf(PaperType.CONTINUOUS, PaperType.GAP, PaperType.BLACK, PaperType.AUTO)
        }
    }

    // 获取设备默认兼容的标签型号列表
    fun getLabelSizeArray(printerModel: String? = PrinterManager.printerModel): Array<Pair<Int, Int>> {
        // The list order matters, because getDefaultLabelSize picks the first entry for Tx3xx and
        // the last entry for every other model.
        return buildList {
            when {
                isTP1xx(printerModel) -> {
                    add(Pair(15, 30))
                    add(Pair(15,50))
                }
                isTP2xx(printerModel) -> {
                    add(Pair(30, 20))
                    add(Pair(25, 30))
                    add(Pair(40, 20))
                    add(Pair(40, 30))
                    add(Pair(50, 30))
                    add(Pair(53, 30))
                    add(Pair(55, 30))
                    add(Pair(57, 30))
                    add(Pair(40, 60))
                    add(Pair(50, 80))
                }
                isTx3xx(printerModel) -> {
                    add(Pair(76, 100))
                    add(Pair(40, 30))
                    add(Pair(60, 80))
                    add(Pair(40, 40))
                    add(Pair(30, 30))
                    add(Pair(45, 15))
                }
                isTD4xx(printerModel) -> {
                    add(Pair(102, 76))
                    add(Pair(101, 101))
                    add(Pair(102, 152))
                }
                isTD80(printerModel) -> {
                    add(Pair(58, 300))
                    add(Pair(80, 300))
                }
                else -> {
                    add(Pair(15, 50))
                    add(Pair(57, 30))
                    add(Pair(102, 152))
                    add(Pair(80, 300))
                }
            }
        }.toTypedArray()
    }

    fun getSpeedArray(printerModel: String? = PrinterManager.printerModel): Array<Int> {
        return when {
            isTP2xx(printerModel) -> arrayOf(2)
            isTD4xx(printerModel) -> {
                // TD403 is not in this check, so it gets the wider range 0..7.
                if (isTD401(printerModel) || isTD401ETH(printerModel) || isTD402(printerModel) || isTD404(printerModel)) {
                    arrayOf(0, 1, 2, 3)
                } else {
                    arrayOf(0, 1, 2, 3, 4, 5, 6, 7)
                }
            }
            else -> arrayOf(0,1,2)
        }
    }

    fun getDensityArray(printerModel: String? = PrinterManager.printerModel): Array<Int> {
        return when {
            isTP1xx(printerModel) -> arrayOf(1, 2, 3)
            isTP2xx(printerModel) -> {
                // This compares the exact string, so it picks out the TP210 model from the TP2xx
                // family.
                when (printerModel) {
                    "TP-210" -> arrayOf(1, 2, 3, 4, 5)
                    else -> arrayOf(1, 2, 3)
                }
            }
            isTx3xx(printerModel) -> arrayOf(0, 1, 2)
            isTD4xx(printerModel) -> arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)
            isTD80(printerModel) -> {
                // The firmware version always comes from PrinterManager, even when a different
                // printerModel argument is passed. A null version gives the shorter range.
                val version = PrinterManager.printerVersion
                when {
                    // Version.isVersionGE decides whether the firmware reaches the threshold that
                    // unlocks level 3.
                    version != null && Version.isVersionGE(version, "V1.0.5.0-2025-12-10") -> arrayOf(0, 1, 2, 3)
                    else -> arrayOf(0, 1, 2)
                }
            }
            else -> arrayOf(1,2,3,4,5,6,7,8,9,10)
        }
    }

    /**
     * Returns (min, max). In every branch, the first value is not larger than the second.
     */
    fun getLabelWidthLimit(printerModel: String? = PrinterManager.printerModel): Pair<Int, Int> {
        return when {
            isTP1xx(printerModel) ->  Pair(12, 15)
            isTP2xx(printerModel) -> Pair(12, 57)
            // isTP3xx and isTD3xx split the Tx3xx family, so the two parts get different limits.
            isTP3xx(printerModel) -> Pair(20,82)
            isTD3xx(printerModel) -> Pair(20, 88)
            isTD4xx(printerModel) -> Pair(20, 118)
            isTD80(printerModel) -> Pair(58,80)
            else -> Pair(10,118)
        }
    }

    fun getLabelHeightLimit(printerModel: String? = PrinterManager.printerModel): Pair<Int, Int> {
        // TD4xx, TD80 and unknown models have no branch of their own, so they all share the else
        // range of 10 to 1778.
        return when {
            isTP1xx(printerModel) -> Pair(10, 150)
            isTP2xx(printerModel) -> Pair(10, 150)
            isTP3xx(printerModel) -> Pair(20,1016)
            isTD3xx(printerModel) -> Pair(10, 500)
            else -> Pair(10, 1778)
        }
    }

    /**
     * This always uses the current model. For an unknown or null model, Float.MAX_VALUE means no
     * width limit applies in comparisons.
     */
    fun getMaxPrintWidthMm(): Float {
        return when {
            isTP1xx() -> 12f
            isTP2xx() -> 48f
            isTP3xx() -> 72f
            isTD3xx() -> 80f
            isTD4xx() -> 108f
            isTD80() -> 72f
            else -> Float.MAX_VALUE
        }
    }

    fun canPCX(): Boolean {
        val version = PrinterManager.printerVersion
        return when {
            isTx3xx() -> true
            // This must come before isTD4xx, which also matches TD401ETH and would otherwise apply
            // the other version threshold.
            isTD401ETH() -> version != null && Version.isVersionGE(version, "V1.4.4.0-2025-06-19")
            // A null version always gives false for these families, while Tx3xx models get true
            // whatever their version is.
            isTD4xx() -> version != null && Version.isVersionGE(version, "V1.4.0.1-2024-12-10")
            isTD80() -> version != null && Version.isVersionGE(version, "V1.0.1.6-2025-09-20")
            else -> false
        }
    }

    fun getCommandSetArray(printerModel: String? = PrinterManager.printerModel): Array<CommandSet> {
        return when {
            // A null or empty model gets the same three command sets as TD3xx models.
            printerModel.isNullOrEmpty() || isTD3xx(printerModel) ->
                arrayOf(CommandSet.TSPL, CommandSet.ZPL, CommandSet.ESC_POS)
            isTD80(printerModel) -> arrayOf(CommandSet.ESC_POS)
            isTP3xx(printerModel) ->
                arrayOf(CommandSet.TSPL, CommandSet.ZPL, CommandSet.CPCL, CommandSet.ESC_POS)
            else -> arrayOf(CommandSet.TSPL, CommandSet.ZPL)
        }
    }

    fun isTx3xx(printerModel: String? = PrinterManager.printerModel): Boolean {
        // Covers both TD3xx models and TP310, so it is the union of isTD3xx and isTP3xx.
        return printerModel == "TD-301" || printerModel == "TD-302" || printerModel == "TP-310"
    }

    fun isTD401(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD-401"
    }

    fun isTD401ETH(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD-401-ETH"
    }

    fun isTD402(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD-402"
    }

    fun isTD404(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD-404"
    }

    fun isTD403(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD-403"
    }

    fun isTD4xx(printerModel: String? = PrinterManager.printerModel): Boolean {
        // Includes the ETH variant, so any check for that variant has to run before this one.
        return printerModel == "TD-401" || printerModel == "TD-402" || printerModel == "TD-403" || printerModel == "TD-404" || printerModel == "TD-401-ETH"
    }

    fun isTD301(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD-301"
    }

    fun isTD302(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD-302"
    }

    fun isTD3xx(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD-301" || printerModel == "TD-302"
    }

    fun isTD80(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TD80"
    }

    fun isTP110(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TP-110"
    }

    fun isTP120(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TP-120"
    }

    fun isTP1xx(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TP-110" || printerModel == "TP-120"
    }

    fun isTP210(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TP-210"
    }

    fun isTP220(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TP-220"
    }

    fun isTP2xx(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TP-210" || printerModel == "TP-220"
    }

    fun isTP310(printerModel: String? = PrinterManager.printerModel): Boolean {
        return printerModel == "TP-310"
    }

    fun isTP3xx(printerModel: String? = PrinterManager.printerModel): Boolean {
        // This applies the same test as isTP310, because TP310 is the only member of this family.
        return printerModel == "TP-310"
    }
}
