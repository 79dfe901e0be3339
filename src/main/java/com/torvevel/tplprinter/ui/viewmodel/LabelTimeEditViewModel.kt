/*
 * Changes the timestamp of the currently selected time element through the edit view model.
 */
package com.torvevel.tplprinter.ui.viewmodel

import ja.burhanrashid52.photoeditor.model.TimeElement

/**
 * 标签编辑界面-时间控制界面-viewModel
 */
class LabelTimeEditViewModel : BaseElementEditViewModel() {
    /**
     * 变更时间
     */
    fun modifyTime(timestamp: Long) {
        val element = mLabelEditVM.curElement as? TimeElement ?: return
        // Returning early on an equal value, or on a non-time element, skips the modifyElement
        // call entirely.
        if (element.timestamp == timestamp) return
        mLabelEditVM.modifyElement(element, true) {
            element.timestamp = timestamp
        }
    }
}
