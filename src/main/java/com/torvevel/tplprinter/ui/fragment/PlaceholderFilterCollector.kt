/*
 * Wraps a downstream collector and keeps emission order; null and every other string reach it
 * unchanged.
 */
package com.torvevel.tplprinter.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

// Forwards every value except the placeholder string.
class PlaceholderFilterCollector(private val collector: FlowCollector<String?>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != "print_type_place_holder") {
            collector.emit(value)
        }
    }
}
