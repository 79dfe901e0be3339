/*
 * Reloads the saved label group and, if found, resets size, page, selection and undo state for
 * fresh editing.
 */
package com.torvevel.tplprinter.ui.viewmodel

internal suspend fun LabelEditViewModel.loadSavedLabelGroup() {
    val (labelGroup, isCopied) = mLabelRepository.queryLabelGroup(mLabelGroup.saveId)
    if (labelGroup != null) {
        mLabelGroup = labelGroup
        LabelEditViewModel.sSaveLabelGroup = labelGroup
        // When a group is returned, isCopied must be non-null, or the !! operator throws.
        if (isCopied!!) {
            mLabelGroup.saveId = -1
        }
        mEditPagePxPerMmArray = arrayOfNulls<Float?>(mLabelGroup.labelInfos.size)
        // There must be at least one label, since the first label sets the initial size.
        val labelInfo = mLabelGroup.labelInfos.get(0)
        mSizeFlow.value = Pair(labelInfo.width, labelInfo.height)
        mLabelPositionFlow.value = 0
        mUndoRedoFlow.value = Pair(first = false, second = false)
        mCurElementFlow.value = null
        mCurTableCellPositionFlow.value = -1
        mUndoManager.reset()
    }
}
