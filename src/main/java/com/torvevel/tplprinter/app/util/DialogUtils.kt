/*
 * Shows a SelectPositionDialog sized by totalCount and preset to a start and end position. Only a
 * confirmed selection reaches the caller: onSelected forwards the chosen start and end. Cancelling
 * runs just the listener's default, so the caller's lambda is never called in that case.
 */
package com.torvevel.tplprinter.app.util

import com.torvevel.common.mvvmhelper.base.BaseDialog
import com.torvevel.tplprinter.ui.activity.DocumentPreviewActivity
import com.torvevel.tplprinter.ui.xpopup.SelectPositionDialog

/**
 * Dialog 工具类
 * 封装通用 Dialog 展示逻辑
 */
object DialogUtils {

    /**
     * 显示选择位置 Dialog
     *
     * @param activity 预览 Activity
     * @param totalCount 总数量（页数/列数等）
     * @param currentRange 当前范围（起始，结束）
     * @param onSelected 选择回调 (起始, 结束)
     */
    fun showSelectPositionDialog(
        activity: DocumentPreviewActivity,
        totalCount: Int,
        currentRange: Pair<Int, Int>,
        onSelected: (Int, Int) -> Unit,
    ) {
        // currentRange.first and second are passed as given. No check against totalCount happens
        // here.
        SelectPositionDialog.Builder(activity, totalCount)
            .setStartPosition(currentRange.first)
            .setEndPosition(currentRange.second)
            .setListener(object : SelectPositionDialog.OnListener {
                // Cancelling leaves the caller's onSelected uncalled.
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                }

                override fun onSelected(
                    dialog: BaseDialog?,
                    startPosition: Int,
                    endPosition: Int
                ) {
                    // The caller receives start and end in the same order the dialog reports them.
                    onSelected.invoke(startPosition, endPosition)
                }
            })
            .show()
    }
}
