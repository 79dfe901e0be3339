/*
 * Feeds the main view model's battery level flow to a BatteryLevelCollector; an upstream error is
 * printed and ends collection.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.flow.catch

class BatteryLevelObserver(private val fragment: HomeFragment) {
    suspend fun observe() {
        fragment.mMainViewModel.batteryLevel
            .catch { e ->
                e.printStackTrace()
            }
            .collect(BatteryLevelCollector(fragment))
    }
}
