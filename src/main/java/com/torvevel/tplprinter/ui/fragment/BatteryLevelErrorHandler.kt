/*
 * Prints the stack trace of a battery level flow error and nothing more.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class BatteryLevelErrorHandler {
    suspend fun invoke(collector: FlowCollector<Int?>, e: Throwable) {
        e.printStackTrace()
    }
}
