/*
 * Describes a discovered printer by name, address, connection state, device type and vendor type,
 * with hand-written equality over all five fields.
 */
package com.torvevel.tplprinter.app.data.bean

import com.torvevel.printer.constant.DeviceType
import com.torvevel.printer.constant.VendorType

data class BlueBean(
    var name: String? = "unKnown",
    var address: String,
    var isConnect: Boolean,
    val deviceTye: DeviceType,
    val vendorType: VendorType = VendorType.UNKNOWN,
) {
    /**
     * Equality compares all five fields, so the same address counts as a different bean once
     * isConnect or name changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlueBean) return false

        if (name != other.name) return false
        if (address != other.address) return false
        if (isConnect != other.isConnect) return false
        if (deviceTye != other.deviceTye) return false
        return vendorType == other.vendorType
    }

    /**
     * Uses the same five fields as equals with multiplier 31, and a null name contributes 0;
     * because name and isConnect are mutable, the hash changes when they do.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + address.hashCode()
        result = 31 * result + isConnect.hashCode()
        result = 31 * result + deviceTye.hashCode()
        result = 31 * result + vendorType.hashCode()
        return result
    }

}
