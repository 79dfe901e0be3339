package com.torvevel.printer.constant;

/**
 * 打印机设备类型
 */
public enum DeviceType {
    /**
     * 经典蓝牙连接
     */
    BLUETOOTH,
    /**
     * 藍芽低功耗
     */
    BLE_BLUETOOTH,
    /**
     * wifi连接
     */
    WIFI,
    /**
     * usb连接方式
     */
    USB
}
