/*
 * Holds a list of label groups for one screen, either templates or records depending on the type
 * given to init, which defaults to 1. Loads run on an IO coroutine and copy their result into the
 * in-memory list on the main thread. The screen then reads that list by position and count.
 * Deletes send saveIds to the repository and remove entries only when it returns true.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.tplprinter.label.repository.LabelRepository
import ja.burhanrashid52.photoeditor.model.LabelGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LabelListViewModel : BaseViewModel() {
    private val repository: LabelRepository = LabelRepository.getInstance()
    // 1 = 模板，其他 = 记录
    var type: Int = 1
        private set
    /**
     * The callback in loadLabelGroupList receives this same mutable list object.
     */
    private val labelGroupList: MutableList<LabelGroup> = mutableListOf()

    fun init(type: Int) {
        this.type = type
    }

    fun loadLabelGroupList(callback: (List<LabelGroup>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val labelGroups = if (type == 1) {
                repository.queryAllTemplate(false)
            } else {
                repository.queryAllRecord(false)
            }
            // The list is changed only on the main thread, where the screen reads it.
            withContext(Dispatchers.Main) {
                labelGroupList.clear()
                labelGroupList.addAll(labelGroups)
                callback(labelGroupList)
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException unless position is in 0 until getLabelGroupCount().
     */
    fun getLabelGroup(position: Int): LabelGroup {
        return labelGroupList[position]
    }

    fun getLabelGroupCount(): Int {
        return labelGroupList.size
    }

    fun batchDelete(positions: List<Int>, callback: (Boolean) -> Unit) {
        // 收集要删除的ID
        val saveIds = positions.map { labelGroupList[it].saveId }
        // The saveIds are read before the coroutine starts, so positions refer to the list as it
        // is at call time.
        viewModelScope.launch(Dispatchers.IO) {
            // 通过仓库删除
            val result = repository.deleteLabelGroups(saveIds)
            withContext(Dispatchers.Main) {
                if (result) {
                    // 从列表中删除（按降序删除避免索引变化）
                    positions.sortedDescending().forEach { position ->
                        labelGroupList.removeAt(position)
                    }
                }
                // On false the list is left unchanged.
                callback(result)
            }
        }
    }

    fun delete(position: Int, callback: (Boolean) -> Unit) {
        val saveId = labelGroupList[position].saveId
        viewModelScope.launch(Dispatchers.IO) {
            // 通过仓库删除
            val result = repository.deleteLabelGroups(listOf(saveId))
            withContext(Dispatchers.Main) {
                if (result) {
                    // 从列表中删除
                    labelGroupList.removeAt(position)
                }
                callback(result)
            }
        }
    }
}
