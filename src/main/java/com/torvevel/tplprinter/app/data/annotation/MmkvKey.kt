/*
 * Holds the string keys used with MMKV storage; each value must stay unique, since two constants
 * with equal text would read and write the same entry.
 */
package com.torvevel.tplprinter.app.data.annotation

/**
 * Mmkv存储相关字段注解，请注意：唯一性
 */
object MmkvKey {

    /**
     * MMKV管理键
     */
    const val MMKV_APP_KEY = "app_mmkv_storage"

    //是否首次开启APP
    const val IS_FIRST = "app_is_first_open"

    /**
     * 存储本地切换的语言
     */
    const val LANGUAGE_LOCAL = "save_switch_language_local"
    const val DIALOG_SCROLL = "dialog_scroll"

    /**
     * 选择的打印机类型
     */
    const val PRINT_MODEL = "print_model"

    /**
     * Wifi或者蓝牙模式
     */
    const val WIFI = "WIFI"
    const val CHOOSE_PRINT_TYPE = "choose_print_type"
    /**
     * 当前连接的打印机类型
     */
    const val CONNECT_PRINT_TYPE = "connect_print_type"
    // 单标签或者多标签模式
    const val SINGLE_OR_MULTIPLE = "single_or_multiple"

    /**
     * 主页显示
     */
    const val MAIN_PAGE = "main_page"

    /**
     * 连接打印机Ip地址,也可以是蓝牙Mac地址保存的值
     */
    const val CONNECT_IP = "connect_ip"
    /**
     * Separate key from CONNECT_IP, even though CONNECT_IP's own comment says it may also hold a
     * Bluetooth MAC address.
     */
    const val CONNECT_MAC_ADDRESS = "connect_mac_address"

    /**
     * 打印设置对象
     */
    const val PRINT_SETTING_OBJ = "print_setting_obj"
    const val BLUE_TOOTH_REASON = "BLUE_TOOTH_REASON"
    const val BLE_BLUE = "ble_blue"
    const val SPP_BLUE = "spp_blue"
}
