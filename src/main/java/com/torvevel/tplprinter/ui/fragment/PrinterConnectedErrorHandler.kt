/*
 * Serves as the catch action for the connection flow and only prints the stack trace.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class PrinterConnectedErrorHandler {
    suspend fun handle(collector: FlowCollector<Boolean>, e: Throwable) {
        e.printStackTrace()
    }
}
