/*
 * Matches the shape of a Flow.catch action and only prints the error's stack trace.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class ConnectedNameErrorHandler {
    suspend fun handle(collector: FlowCollector<String?>, e: Throwable) {
        e.printStackTrace()
    }
}
