/*
 * Collects the connection state flow into PrinterConnectedCollector. An upstream error goes to
 * PrinterConnectedErrorHandler, which prints it, and collection then stops.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.flow.catch

class PrinterConnectedObserver(private val fragment: HomeFragment) {
    private val errorHandler = PrinterConnectedErrorHandler()
    suspend fun observe() {
        fragment.mMainViewModel.printerConnected
            .catch(errorHandler::handle)
            .collect(PrinterConnectedCollector(fragment))
    }
}
