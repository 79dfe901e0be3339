/*
 * Builds the home screen's tab state from the repository's first nine templates and first nine
 * records, and exposes it as a read-only StateFlow. A collector started in init recomputes the
 * state on IO whenever the selected tab changes. refreshData runs the same computation on demand,
 * passing the return-from-list flag and then clearing it. Each result is written to the UI state
 * on the Main dispatcher.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.tplprinter.label.repository.LabelRepository
import com.torvevel.tplprinter.ui.data.TabType
import com.torvevel.tplprinter.ui.data.TabsUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeCacheDataViewModel : BaseViewModel() {

    private val labelRepository = LabelRepository.getInstance()

    // 用户主动选择的 Tab
    private val _selectedTab = MutableStateFlow<TabType?>(null)

    // 最终 UI 数据
    private val _uiState = MutableStateFlow(TabsUiState())
    val uiState: StateFlow<TabsUiState> = _uiState.asStateFlow()

    //判断数据是否从 LabelListActivity 返回，刷新后重置为 false
    private val _isFromLabelListActivityReturn = MutableStateFlow(false)

    init {
        // The StateFlow emits its initial null at once, so the state is built when the view model
        // is created. Setting a tab equal to the current one emits nothing. This path always
        // passes false for the return flag.
        viewModelScope.launch(Dispatchers.IO) {
            _selectedTab.collect { selectedTabValue ->
                updateUiState(selectedTabValue)
            }
        }
    }

    private suspend fun updateUiState(
        selectedTabValue: TabType?,
        isFromLabelListActivityReturn: Boolean = false
    ) {
        val newTemplateData = labelRepository.queryAllTemplate(false).take(9)
        val newRecordData = labelRepository.queryAllRecord(false).take(9)

        val availableTabs = mutableListOf<TabType>()
        // Both tabs are added together when either list has data, so a shown tab can have an empty
        // list. When both lists are empty there are no tabs and the selection becomes null.
        if (newTemplateData.isNotEmpty() || newRecordData.isNotEmpty()) {
            availableTabs.add(TabType.TYPE_TEMPLATE)
            availableTabs.add(TabType.TYPE_RECODE)
        }

        val newSelected = if (availableTabs.isNotEmpty()) {
            when {
                // 已选中且仍可用，正常保持
                selectedTabValue != null
                        && availableTabs.contains(selectedTabValue) -> {
                    // 从列表页返回，需要重新计算UI状态
                    if (isFromLabelListActivityReturn) {
                        val template = TabType.TYPE_TEMPLATE
                        when {
                            // Tab1 选中（模板） + 无模板数据 → 切为记录
                            selectedTabValue == template
                                    && newTemplateData.isEmpty() -> {
                                TabType.TYPE_RECODE
                            }

                            // Tab2 选中（记录） + 无记录数据 → 切为模板
                            selectedTabValue == TabType.TYPE_RECODE
                                    && newRecordData.isEmpty() -> {
                                template
                            }

                            // 其他情况保持用户选择
                            else -> selectedTabValue
                        }
                    } else {
                        // Outside a return refresh, the user's choice is kept even if its list is
                        // now empty.
                        selectedTabValue
                    }
                }

                // 同时有模板 + 记录 → 默认模板
                newTemplateData.isNotEmpty()
                        && newRecordData.isNotEmpty() -> {
                    TabType.TYPE_TEMPLATE
                }

                // 有模板 → 模板
                newTemplateData.isNotEmpty() -> {
                    TabType.TYPE_TEMPLATE
                }

                // 有记录 → 记录
                else -> {
                    TabType.TYPE_RECODE
                }
            }
        } else {
            null
        }

        // A null selection yields an empty list.
        val newData = when (newSelected) {
            TabType.TYPE_TEMPLATE -> newTemplateData
            TabType.TYPE_RECODE -> newRecordData
            else -> emptyList()
        }

        withContext(Dispatchers.Main) {
            _uiState.value = TabsUiState(
                availableTabs = availableTabs,
                selectedTab = newSelected,
                currentData = newData,
                isTabsSectionVisible = availableTabs.isNotEmpty()
            )
        }
    }

    /**
     * Stores the flag for the next refreshData to read.
     */
    fun isFromLabelListActivityReturn(isFromLabelListActivityReturn: Boolean) {
        _isFromLabelListActivityReturn.value = isFromLabelListActivityReturn
    }

    // 用户点击 Tab
    fun onTabSelected(tabType: TabType) {
        _selectedTab.value = tabType
    }

    // 刷新数据
    fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) {
            val isFromLabelListActivityReturn = _isFromLabelListActivityReturn.value
            // The computed selection is written only to the UI state, not back to _selectedTab.
            // The flag is reset only after a refresh that used it.
            updateUiState(_selectedTab.value, isFromLabelListActivityReturn)
            if (isFromLabelListActivityReturn)
                _isFromLabelListActivityReturn.value = false
        }
    }

}
