/*
 * Saves a label group through the repository as a record or as a template, then deletes the lowest
 * ids beyond twenty of each kind. init must be called first, because isSavedTemplate and
 * saveAsTemplate read the group from the LabelEditViewModel it stores.
 */
package com.torvevel.tplprinter.ui.viewmodel

import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.tplprinter.label.repository.LabelRepository
import ja.burhanrashid52.photoeditor.model.LabelGroup
import kotlinx.coroutines.Dispatchers

class LabelSaveViewModel : BaseViewModel() {

    companion object {
        const val MAX_TEMPLATE = 20
        const val MAX_RECORD = 20
    }

    private lateinit var mLabelEditVM: LabelEditViewModel

    private val mLabelRepository by lazy {
        LabelRepository.getInstance()
    }

    fun init(labelEditViewModel: LabelEditViewModel) {
        mLabelEditVM = labelEditViewModel
    }

    val isSavedTemplate get() = mLabelEditVM.labelGroup.saveId > 0L

    suspend fun saveAsRecord(labelGroup: LabelGroup) {
        mLabelRepository.saveRecord(labelGroup)
        val totalRecordIds: MutableList<Long> =
            mLabelRepository.queryRecordIds().toMutableList()
        // With 20 or fewer records nothing is deleted; with 23, sorting ascending and taking
        // subList(0, 3) deletes the three smallest ids.
        if (totalRecordIds.size <= MAX_RECORD) return
        totalRecordIds.sort()
        mLabelRepository.deleteLabelGroups(
            totalRecordIds.subList(0, totalRecordIds.size - MAX_RECORD)
        )
    }

    suspend fun saveAsTemplate(isNew: Boolean, callback: (Boolean) -> Unit) {
        val labelGroup = mLabelEditVM.labelGroup
        // Both branches yield the id to store, or null on failure.
        val saveId = if (!isNew) {
            mLabelRepository.updateTemplate(labelGroup)
        } else {
            mLabelRepository.saveTemplate(labelGroup)
        }
        // On failure saveId keeps its old value and the callback receives false.
        if (saveId == null) {
            Dispatchers.Main
            callback(false)
            return
        }
        labelGroup.saveId = saveId
        // Only a new template can push the count past the limit, so updates skip the trimming.
        if (isNew) {
            val totalTemplateIds = mLabelRepository.queryTemplateIds().toMutableList()
            if (totalTemplateIds.size > MAX_TEMPLATE) {
                totalTemplateIds.sort()
                mLabelRepository.deleteLabelGroups(
                    totalTemplateIds.subList(0, totalTemplateIds.size - MAX_TEMPLATE)
                )
            }
        }
        Dispatchers.Main
        callback(true)
    }
}
