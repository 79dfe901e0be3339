/*
 * Each collect call collects the source again through a PlaceholderFilterCollector, so the
 * placeholder string never reaches the caller's collector.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaceholderFilterFlow(private val source: Flow<String?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(PlaceholderFilterCollector(collector))
    }
}
