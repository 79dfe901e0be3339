/*
 * Immutable tab screen state: the available tabs, the selection, the shown label groups and
 * visibility, which default to empty and hidden.
 */
package com.torvevel.tplprinter.ui.data

import ja.burhanrashid52.photoeditor.model.LabelGroup

data class TabsUiState(
    val availableTabs: List<TabType> = emptyList(),
    val selectedTab: TabType? = null,
    val currentData: List<LabelGroup> = emptyList(),
    val isTabsSectionVisible: Boolean = false,
)
