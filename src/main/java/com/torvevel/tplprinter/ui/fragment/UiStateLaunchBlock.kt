/*
 * Passes each UI state to the fragment's updateUi until the flow ends; an upstream error is
 * printed and ends collection.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.flow.catch

class UiStateLaunchBlock(private val fragment: HomeFragment) {
    suspend fun invoke() {
        fragment.mViewModel.uiState
            .catch {
                it.printStackTrace()
            }
            .collect { state ->
                fragment.updateUi(state)
            }
    }
}
