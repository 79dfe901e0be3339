/*
 * Vendor identifiers, with an UNKNOWN entry beside the two named vendors.
 */
package com.torvevel.printer.constant

enum class VendorType {
    UNKNOWN,
    JIHAI,
    FEIYITONG
}
