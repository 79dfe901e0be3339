/*
 * Defines three scan mode constants with no attached data or behavior.
 */
package com.torvevel.tplprinter.app.data.enums

enum class ScanMode {
    CLASSIC,
    BLE,
    BOTH
}
