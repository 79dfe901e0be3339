/*
 * Gives one label page a view onto the shared LabelEditViewModel. init stores that view model and
 * the page's position, and labelInfo, labelSize, bgUrlOrPath and isCurrentLabel are all read
 * through it on each access. init must run before any of these or before compatibility, since
 * mLabelEditVM is lateinit. compatibility converts negative line widths, dash intervals and corner
 * radii of line and graph elements by dividing them by pxPerMm times initScale.
 */
package com.torvevel.tplprinter.ui.viewmodel

import android.util.SizeF
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.dp2px
import ja.burhanrashid52.photoeditor.model.GraphElement
import ja.burhanrashid52.photoeditor.model.LabelInfo
import ja.burhanrashid52.photoeditor.model.LineElement
import kotlin.math.abs

class LabelEditPageViewModel : BaseViewModel() {
    private var position = 0
    private lateinit var mLabelEditVM: LabelEditViewModel

    /** 多种单位兼容 转换为px值 */
    fun compatibility(pxPerMm: Float, initScale: Float) {
        // A negative value marks another unit. Its absolute value is divided by dpm, e.g.
        // lineWidth -4 with pxPerMm 8 and initScale 0.5 gives 4 / 4 = 1.
        val dpm = pxPerMm * initScale
        labelInfo.elementList.forEach { e ->
            when (e) {
                is LineElement -> {
                    //线宽不为正数,认为不是px单位值, 根据dpmm转为px
                    if (e.lineWidth < 0) {
                        e.lineWidth = abs(e.lineWidth) / dpm
                    }
                    val dash = e.dashIntervals
                    // Only a two-entry dash array is converted, and only when an entry is
                    // negative. The original array is kept in oriDashIntervals.
                    if (dash != null && dash.size == 2) {
                        if (dash[0] < 0 || dash[1] < 0) {
                            e.dashIntervals = floatArrayOf(abs(dash[0]) / dpm, abs(dash[1]) / dpm)
                            e.oriDashIntervals = dash
                        }
                    }
                }
                is GraphElement -> {
                    //线宽不为正数,认为不是px单位值, 根据dpmm转为px
                    if (e.lineWidth < 0) {
                        e.lineWidth = abs(e.lineWidth) / dpm
                    }
                    val dash = e.dashIntervals
                    if (dash != null && dash.size == 2) {
                        if (dash[0] < 0 || dash[1] < 0) {
                            e.dashIntervals = floatArrayOf(abs(dash[0]) / dpm, abs(dash[1]) / dpm)
                            e.oriDashIntervals = dash
                        }
                    }

                    //圆角矩形圆角像素值
                    if (e.cornerRadius < 0) {
                        // The corner radius is first converted from dp with dp2px, then divided by
                        // dpm like the other values.
                        e.cornerRadius = dp2px(abs(e.cornerRadius)).toFloat() / dpm
                    }
                }
            }
        }
    }

    val bgUrlOrPath: String?
        get() = labelInfo.bgUrlOrPath

    /**
     * Looked up by position on every access, so it follows changes to the shared label group. An
     * out-of-range position throws.
     */
    val labelInfo: LabelInfo get() = mLabelEditVM.labelGroup.labelInfos[position]
    val labelSize: SizeF
        get() {
            val labelInfo = labelInfo
            return SizeF(labelInfo.width, labelInfo.height)
        }
    fun init(labelEditVM: LabelEditViewModel, position: Int) {
        mLabelEditVM = labelEditVM
        this.position = position
    }

    val isCurrentLabel get() = mLabelEditVM.isCurrentLabel(position)
}
